package com.lorratec.study.view.decoration

/**
 * Same gaps as LinearSpacingItemDecoration: (orientation, spacing, includeEdge).
 */
typealias LinearSpacingItemDecoration2 = LinearSpacingItemDecoration
