package com.lorratec.study.ui.dialog

import com.torlavia.base.BaseListDialogFragment

/**
 * 标题加列表的选择框（binding.tvTitle、binding.recyclerView、mContext），子类填列表并处理点击。
 */
abstract class NormalDialog : BaseListDialogFragment()
