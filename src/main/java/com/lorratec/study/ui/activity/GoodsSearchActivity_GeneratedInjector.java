/*
 * Declares the single injection entry point for a GoodsSearchActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface GoodsSearchActivity_GeneratedInjector {
  void injectGoodsSearchActivity(GoodsSearchActivity goodsSearchActivity);
}
