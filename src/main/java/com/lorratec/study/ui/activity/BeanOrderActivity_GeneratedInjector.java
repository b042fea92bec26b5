/*
 * Declares the single injection entry point for a BeanOrderActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface BeanOrderActivity_GeneratedInjector {
  void injectBeanOrderActivity(BeanOrderActivity beanOrderActivity);
}
