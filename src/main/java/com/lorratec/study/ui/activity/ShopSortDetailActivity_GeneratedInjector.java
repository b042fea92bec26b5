/*
 * Declares one method that takes a ShopSortDetailActivity for member injection.
 */
package com.lorratec.study.ui.activity;

public interface ShopSortDetailActivity_GeneratedInjector {
  void injectShopSortDetailActivity(ShopSortDetailActivity shopSortDetailActivity);
}
