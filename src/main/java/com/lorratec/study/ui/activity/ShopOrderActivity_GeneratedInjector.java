/*
 * Declares the injection method an implementer provides for ShopOrderActivity instances.
 */
package com.lorratec.study.ui.activity;

public interface ShopOrderActivity_GeneratedInjector {
  void injectShopOrderActivity(ShopOrderActivity shopOrderActivity);
}
