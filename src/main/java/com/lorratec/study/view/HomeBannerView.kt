/*
 * Adds no behaviour to Banner; its two constructors let it be built in code or from XML, and the
 * one-argument form passes null attributes.
 */
package com.lorratec.study.view

import android.content.Context
import android.util.AttributeSet
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

/**
 * 重写第三方广告轮播图
 *
 * @param T 数据类型
 * @param BA 自定义adapter的类型
 */
class HomeBannerView<T, BA : BannerAdapter<T, *>> : Banner<T, BA> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)
}
