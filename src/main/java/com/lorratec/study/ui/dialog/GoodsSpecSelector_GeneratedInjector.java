/*
 * Declares injectGoodsSpecSelector, the one method that receives a GoodsSpecSelector to fill.
 */
package com.lorratec.study.ui.dialog;

public interface GoodsSpecSelector_GeneratedInjector {
  void injectGoodsSpecSelector(GoodsSpecSelector goodsSpecSelector);
}
