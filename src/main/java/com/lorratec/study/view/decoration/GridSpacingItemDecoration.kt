package com.lorratec.study.view.decoration

/**
 * Equal gaps between the cells of a grid with spanCount columns. With includeEdge the outer edges
 * get the same gap as the inner ones; without it only the gaps between cells are added. Cells of
 * one column each, so SortSpacingItemDecoration's placement applies as it is.
 */
class GridSpacingItemDecoration(
    spanCount: Int,
    spacing: Int,
    includeEdge: Boolean
) : SortSpacingItemDecoration(spanCount, spacing, includeEdge)
