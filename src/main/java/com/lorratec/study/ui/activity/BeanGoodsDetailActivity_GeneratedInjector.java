/*
 * Declares the single injection entry point for a BeanGoodsDetailActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface BeanGoodsDetailActivity_GeneratedInjector {
  void injectBeanGoodsDetailActivity(BeanGoodsDetailActivity beanGoodsDetailActivity);
}
