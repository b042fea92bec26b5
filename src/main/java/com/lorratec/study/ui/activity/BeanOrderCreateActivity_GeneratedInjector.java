/*
 * Declares the single injection entry point for a BeanOrderCreateActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface BeanOrderCreateActivity_GeneratedInjector {
  void injectBeanOrderCreateActivity(BeanOrderCreateActivity beanOrderCreateActivity);
}
