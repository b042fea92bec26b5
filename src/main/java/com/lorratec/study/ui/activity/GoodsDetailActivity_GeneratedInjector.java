/*
 * Declares the single injection entry point for a GoodsDetailActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface GoodsDetailActivity_GeneratedInjector {
  void injectGoodsDetailActivity(GoodsDetailActivity goodsDetailActivity);
}
