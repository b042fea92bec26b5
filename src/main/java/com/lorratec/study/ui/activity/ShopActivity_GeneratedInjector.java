/*
 * One method receives a ShopActivity whose members an implementer injects.
 */
package com.lorratec.study.ui.activity;

public interface ShopActivity_GeneratedInjector {
  void injectShopActivity(ShopActivity shopActivity);
}
