/*
 * Declares one method through which a component injects an OrderDetailActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface OrderDetailActivity_GeneratedInjector {
  void injectOrderDetailActivity(OrderDetailActivity orderDetailActivity);
}
