package com.lorratec.study.ui.fragment

import com.torlavia.base.BaseFragment

/**
 * 放在带标题的分页（IndicatorData）里的 Fragment 基类；标题由分页的数据给出。
 */
abstract class TAFragmentHasTitle : BaseFragment()
