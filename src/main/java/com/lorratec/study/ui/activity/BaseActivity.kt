package com.lorratec.study.ui.activity

/**
 * 页面基类，沿用 com.torlavia.base.BaseActivity 的 mContext、toast、getResColor。
 * MainActivity 也继承它。
 */
abstract class BaseActivity : com.torlavia.base.BaseActivity()

// 各页面所写的其他基类名，都是同一个基类
typealias AppBaseActivity = BaseActivity

typealias BaseAppActivity = BaseActivity

typealias CommonActivity = BaseActivity

typealias BackActivity = BaseActivity

typealias BaseActivity2 = BaseActivity

typealias BaseBindingActivity = BaseActivity

typealias BaseTitleActivity = BaseActivity

typealias BaseViewBindingActivity = BaseActivity
