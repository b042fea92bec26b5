package com.lorratec.study.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the rows of a list. The first argument is the list's orientation as
 * RecyclerView gives it (0 = HORIZONTAL, 1 = VERTICAL): a vertical list gets the gaps above and
 * below its items, a horizontal one left and right of them. With includeEdge the ends of the list
 * and its two sides get the same gap too.
 */
class LinearSpacingItemDecoration(
    private val itemCount: Int,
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
        val first = position == 0
        if (itemCount == RecyclerView.HORIZONTAL) {
            if (includeEdge) {
                if (first) outRect.left = spacing
                outRect.right = spacing
                outRect.top = spacing
                outRect.bottom = spacing
            } else if (!first) {
                outRect.left = spacing
            }
        } else {
            if (includeEdge) {
                if (first) outRect.top = spacing
                outRect.bottom = spacing
                outRect.left = spacing
                outRect.right = spacing
            } else if (!first) {
                outRect.top = spacing
            }
        }
    }
}
