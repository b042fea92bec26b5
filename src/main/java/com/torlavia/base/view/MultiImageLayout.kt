/*
 * Lays out image views that Glide loads from URLs, either as a single image sized by an aspect
 * ratio or as a grid of square cells. setImageUrls replaces the children. onMeasure then picks
 * columnCount, itemWidth and itemHeight and forces each child to that size, and onLayout reads the
 * same fields to place children row by row with spacing between cells. These fields are shared
 * state, so onLayout relies on onMeasure having run for the current child count. Clicks are
 * forwarded with the full URL list and the tapped index.
 */
package com.torlavia.base.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide

class MultiImageLayout : ViewGroup {

    /**
     * The gap between cells is in dp; the constructor converts it to pixels and stores the result
     * in spacing.
     */
    private val DEFAULT_SPACING = 5f           // 设置默认的图片之间的间距
    private var spacing = DEFAULT_SPACING
    private var itemWidth = 0               //孩子的宽高
    private var itemHeight = 0
    /**
     * Above 1 the single image is fitted by width, otherwise by height.
     */
    private var itemAspectRatio = 1f        // w / h
    private val MAX_WIDTH_PERCENTAGE = 0.6725f // 单图时最大宽度占可用宽度的比例
    /**
     * Set in onMeasure to 1, 2 or 3, and read by onLayout and the desired-size helpers.
     */
    private var columnCount = 1
    private var listener: OnPhotoClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SPACING, context.resources.displayMetrics)
    }


    /**
     * Places child i at column i % columnCount and row i / columnCount; with cells of 350, spacing
     * 15 and two columns, child 3 gets left and top 1 × 365 = 365 past the padding.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        // 1. 得到孩子(ImageView)数量
        val count = this.childCount

        // 2. 遍历孩子，摆放位置
        if (count <= 0) return

        for (i in 0 until count) {
            // 2.1 孩子
            val child = getChildAt(i)
            // 2.2 孩子所在的列，行
            val col = i % columnCount
            val row = i / columnCount
            // 2.3 计算孩子的左上右下
            val cl = (paddingLeft + col * (itemWidth + spacing)).toInt()
            val ct = (paddingTop + row * (itemHeight + spacing)).toInt()
            val cr = cl + itemWidth
            val cb = ct + itemHeight
            // 2.4 摆放孩子的位置
            child.layout(cl, ct, cr, cb)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 1. 得到孩子ImageView的数量
        val count = this.childCount

        // 2. 得到父亲施加的大小和模式
        // 2.1 宽度的大小和模式
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        if (count == 1) {
            // With a single image, its longer side is 67.25% of the spec width, padding not
            // subtracted; a width of 1000 gives 672, so ratio 2 yields 672×336 and ratio 0.5
            // yields 336×672.
            val maxWidth = (widthSize * MAX_WIDTH_PERCENTAGE).toInt()
            columnCount = 1
            // 3. 根据自己宽高比 和 可用宽度计算自己的宽高
            // 3.1 计算孩子的目标宽度
            // 3.2 看看设置的比例是否大于1，大于1为宽图 ; 否则为高图
            if (itemAspectRatio > 1) {
                // 3.3 计算孩子的目标高度
                itemWidth = maxWidth
                itemHeight = (itemWidth / itemAspectRatio).toInt()

            } else {
                itemWidth = (maxWidth * itemAspectRatio).toInt()
                itemHeight = maxWidth
            }
        } else {
            // Two or four images use two columns and any other count uses three, but in both cases
            // a cell is a third of the width.
            columnCount = if (count == 2 || count == 4) 2 else 3

            // For example, width 1080 with no padding and spacing 15 gives (1080 - 30) / 3 = 350
            // per square cell.
            val mSpacing = spacing * 2
            //比如children按3 × 3来算的话，总宽度就是childrenWidth * 3 + spacing * 2
            val totalWidth = widthSize - paddingLeft - paddingRight - mSpacing
            //比如children按3 × 3来算的话，平均每个的大小应该是 totalWidth / 3
            itemWidth = (totalWidth / 3).toInt()
            itemHeight = itemWidth
        }

        if (count > 0) {
            for (i in 0 until count) {
                val child = getChildAt(i)
                val layoutParams = child.layoutParams
                // Writing the cell size into each child's layout params makes getChildMeasureSpec
                // in measureChild return exact specs of that size.
                layoutParams.width = itemWidth
                layoutParams.height = itemHeight
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
            }
        }

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // An exact dimension is kept as given; a wrap or unbounded dimension is replaced by the
        // size computed from the cells, passed as EXACTLY so View.onMeasure adopts it as is.
        if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.UNSPECIFIED) {
            if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.UNSPECIFIED) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            } else {
                val desiredWidth = getDesiredWidth(itemWidth)
                super.onMeasure(MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
            }
        } else if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.UNSPECIFIED) {
            val desiredHeight = getDesiredHeight(itemHeight)
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY))
        } else {
            val desiredWidth = getDesiredWidth(itemWidth)
            val desiredHeight = getDesiredHeight(itemHeight)
            super.onMeasure(MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY))
        }
    }

    /**
     * Padding is subtracted from the parent spec before the child's layout size is applied.
     */
    override fun measureChild(child: View?, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        if (child == null) return

        val lp = child.layoutParams
        val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(
                parentWidthMeasureSpec, paddingLeft + paddingRight, lp.width)

        val childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(
                parentHeightMeasureSpec, paddingTop + paddingBottom, lp.height)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    /**
     * 动态计算出所有图片所占区域高度(包括图片间的间距)
     */
    fun getDesiredHeight(itemHeight: Int): Int {
        var desiredHeight = paddingTop + paddingBottom
        val count = childCount

        if (count > 0) {
            val totalCount = count - 1
            val rows = totalCount / columnCount
            // The row count is (count - 1) / columnCount + 1; four cells in two columns give 2 ×
            // 350 + 15 = 715 plus padding.
            desiredHeight += ((rows + 1) * itemHeight + spacing * rows).toInt()
        }

        return desiredHeight
    }

    /**
     * 动态计算出所有图片所占区域宽度(包括图片间的间距)
     */
    fun getDesiredWidth(itemWidth: Int): Int {
        var desiredWidth = paddingLeft + paddingRight
        val count = childCount

        if (count > 0) {
            // One row of at most columnCount children, with a gap between each pair, as onLayout
            // places them.
            val columns = minOf(count, columnCount)
            // For four cells in two columns this gives 2 × 350 + 15 = 715 plus padding; a single
            // image gives just itemWidth.
            desiredWidth += (itemWidth * columns + spacing * (columns - 1)).toInt()
        }
        return desiredWidth
    }

    /**
     * 设置需要动态展示的图片URL列表
     */
    fun setImageUrls(imageUrls: ArrayList<String>) {
        // Old children are dropped first, so each call replaces the set, and an empty list leaves
        // the layout empty.
        this.removeAllViews()
        if (imageUrls.isEmpty()) return
        for (i in imageUrls.indices) {
            val imageUrl = imageUrls[i]
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Glide loads each URL asynchronously into its cell.
            Glide.with(this).load(imageUrl).into(imageView)
            this.addView(imageView)
            // The listener is read at click time, so one set after this call still receives
            // clicks; each image keeps its own index i as its position.
            imageView.setOnClickListener {
                listener?.onPhotoClick(imageView, imageUrls, i)
            }
        }
    }

    fun setOnPhotoClickListener(listener: OnPhotoClickListener) {
        this.listener = listener
    }

    /**
     * 设置本控件的宽高比 【注意单图时调用】
     */
    fun setRatio(ratio: Float) {
        // The ratio is read on the next onMeasure and is only used when exactly one image is
        // shown.
        this.itemAspectRatio = ratio
        this.invalidate()
    }

    fun interface OnPhotoClickListener {
        fun onPhotoClick(imageView: ImageView, imageUrls: ArrayList<String>, position: Int)
    }
}
