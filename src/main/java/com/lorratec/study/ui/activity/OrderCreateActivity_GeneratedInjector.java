/*
 * Declares one method through which a component injects an OrderCreateActivity's members.
 */
package com.lorratec.study.ui.activity;

public interface OrderCreateActivity_GeneratedInjector {
  void injectOrderCreateActivity(OrderCreateActivity orderCreateActivity);
}
