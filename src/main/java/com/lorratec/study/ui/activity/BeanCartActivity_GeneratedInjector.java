/*
 * Declares the single injection entry point for a BeanCartActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface BeanCartActivity_GeneratedInjector {
  void injectBeanCartActivity(BeanCartActivity beanCartActivity);
}
