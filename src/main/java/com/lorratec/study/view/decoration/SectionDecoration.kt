/*
 * Draws section headers and thin in-group separators over a RecyclerView; the DecorationCallback
 * supplies the group name for each adapter position. getItemOffsets reserves groupHeight pixels
 * above the first item of each group. onDrawOver then paints a header band with the group name in
 * that space, or a one-pixel line when a row continues the previous row's group. The topmost
 * header stays pinned at the top until the next group's header pushes it up. groupHeight is set
 * only through Builder before build, and setDividerMarginLeft indents the thin lines.
 */
package com.lorratec.study.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.R
import com.lorratec.study.utils.DeviceUtil

class SectionDecoration(private val context: Context, private val callback: DecorationCallback) :
    RecyclerView.ItemDecoration() {
    private val mBounds = Rect()
    private var marginLeft = 0
    private var textPaint = Paint()
    private var dividerPaint = Paint()
    private var groupHeight = 0

    init {
        textPaint.apply {
            this.isAntiAlias = true
            // The text size is 14sp converted to pixels for the current display.
            this.textSize =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    14f, context.resources.displayMetrics
                )
            this.color = ContextCompat.getColor(context, R.color.text_black_disabled)
        }
        dividerPaint.apply {
            this.isAntiAlias = true
            this.color = ContextCompat.getColor(context, R.color.line_gray)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val itemCount = state.itemCount
        val childCount = parent.childCount
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        // Holds the group of the previous visible child. It starts as null, so the first visible
        // child gets a header band unless its own group name is also null.
        var preGroupName: String? = null
        var currentGroupName: String?
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val adapterPosition = parent.getChildAdapterPosition(child)
                currentGroupName = getGroupName(adapterPosition)
                if (TextUtils.equals(currentGroupName, preGroupName)) {
                    //描画：同じ項目の分割線は細い
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    // The thin line fills the single pixel row just above the child's decorated
                    // top.
                    val y = mBounds.top
                    c.drawRect(
                        (left + marginLeft).toFloat(),
                        (y - 1).toFloat(),
                        right.toFloat(),
                        y.toFloat(),
                        dividerPaint
                    )
                } else {
                    //描画：新しい分類名セグメント（要点）
                    val bottom: Int = child.bottom
                    // top is the header band's bottom edge. Clamping it to at least groupHeight
                    // keeps the band from scrolling off the list top. For example, child.top -10
                    // with groupHeight 40 draws the band from 0 to 40.
                    var top: Int = Math.max(child.top, groupHeight)
                    //プッシュの動き
                    if (adapterPosition + 1 < itemCount) {
                        val bottomGroupName = getGroupName(adapterPosition + 1)
                        // If the next item starts a new group and this child's bottom has risen
                        // above the band's bottom edge, the band follows the child's bottom and
                        // slides up. For example, bottom 25 with top 40 moves the band to -15..25.
                        if (!TextUtils.equals(
                                currentGroupName,
                                bottomGroupName
                            ) && bottom < top
                        ) {
                            top = bottom
                        }
                    }
                    c.drawRect(
                        left.toFloat(), (top - groupHeight).toFloat(),
                        right.toFloat(), top.toFloat(), dividerPaint
                    )
                    val fontMetrics = textPaint.fontMetrics
                    // This centres the text vertically in the band. With groupHeight 40, a font
                    // height (bottom minus top) of 20 and fontMetrics.bottom 4, the baseline is
                    // top - 10 - 4 = top - 14.
                    val topOff: Float =
                        top - (groupHeight - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.bottom
                    if (currentGroupName != null) {
                        // The text is indented 16dp from the left padding.
                        c.drawText(
                            currentGroupName, left.toFloat() + DeviceUtil.dip2px(context, 16f),
                            topOff, textPaint
                        )
                    }
                }
                preGroupName = currentGroupName
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        val currentGroupName = getGroupName(pos)
        // Items without a group name get no header space, and nothing is added to outRect.
        if (currentGroupName == null) {
            return
        }
        // Only the first item of a group gets the gap, which is where onDrawOver draws that
        // group's band.
        if (pos == 0 || isFirstInGroup(pos)) {
            outRect.top = groupHeight //この項目トップの高さで最初の項目のスペースは
        }
    }

    private fun isFirstInGroup(pos: Int): Boolean {
        if (pos == 0) {
            return true
        } else {
            // Groups are compared by name only. Adjacent runs with the same name therefore count
            // as one group, and two null names also count as the same group.
            val preGroupName = getGroupName(pos - 1)
            val groupName = getGroupName(pos)
            return !TextUtils.equals(preGroupName, groupName)
        }
    }

    /**
     *情報をグループ化します
     */
    private fun getGroupName(position: Int): String? {
        //以下のインターフェイスを介してユーザーが実装します
        return callback.getGroupName(position)
    }

    //区分線マージンの設定
    fun setDividerMarginLeft(marginLeft: Int) {
        // Only the thin same-group lines use this indent; the header bands still span the full
        // width.
        this.marginLeft = marginLeft
    }

    interface DecorationCallback {
        /**
         *情報をグループ化します
         */
        fun getGroupName(position: Int): String?
    }

    class Builder(context: Context, callback: DecorationCallback) {
        /**
         * The Builder changes this single instance directly. Every build call returns the same
         * object, and later setGroupHeight calls still change it.
         */
        private val decoration: SectionDecoration = SectionDecoration(context, callback)

        //グループタイトルの高さを設定します
        fun setGroupHeight(groupHeight: Int): Builder {
            // The nested Builder can set this private field of the enclosing class.
            decoration.groupHeight = groupHeight
            return this
        }

        fun build(): SectionDecoration {
            return decoration
        }

        companion object {
            fun init(context: Context, callback: DecorationCallback): Builder {
                return Builder(context, callback)
            }
        }
    }

    companion object {
        val TAG = "SectionDecoration"
    }

}
