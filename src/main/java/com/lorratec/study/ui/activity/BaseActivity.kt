package com.lorratec.study.ui.activity

/**
 * 页面基类，沿用 com.torlavia.base.BaseActivity 的 mContext、toast、getResColor。
 * MainActivity 也继承它。
 */
abstract class BaseActivity : com.torlavia.base.BaseActivity()

