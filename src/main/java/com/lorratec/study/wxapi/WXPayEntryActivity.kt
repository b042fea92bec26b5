package com.lorratec.study.wxapi

/**
 * 微信支付的回调页：支付结果同样交给 WxUtil 分发
 */
class WXPayEntryActivity : WXEntryActivity()
