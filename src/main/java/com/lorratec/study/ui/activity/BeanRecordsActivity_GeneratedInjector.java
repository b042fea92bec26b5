/*
 * Declares the single injection entry point for a BeanRecordsActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface BeanRecordsActivity_GeneratedInjector {
  void injectBeanRecordsActivity(BeanRecordsActivity beanRecordsActivity);
}
