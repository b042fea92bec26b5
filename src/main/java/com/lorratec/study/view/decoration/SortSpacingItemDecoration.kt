package com.lorratec.study.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps for a grid of spanCount columns whose header rows span several (or all) columns, as the
 * sort lists do. Each cell is placed by its span index and span size from GridLayoutManager, so a
 * full-width header gets the outer gaps on both sides and the cells after it line up again.
 */
open class SortSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams
        val spanIndex = lp?.spanIndex ?: position % spanCount
        val spanSize = lp?.spanSize ?: 1
        val lm = parent.layoutManager as? GridLayoutManager
        val row = lm?.spanSizeLookup?.getSpanGroupIndex(position, spanCount) ?: position / spanCount
        if (includeEdge) {
            outRect.left = spacing - spanIndex * spacing / spanCount
            outRect.right = (spanIndex + spanSize) * spacing / spanCount
            if (row == 0) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = spanIndex * spacing / spanCount
            outRect.right = spacing - (spanIndex + spanSize) * spacing / spanCount
            if (row > 0) outRect.top = spacing
        }
    }
}
