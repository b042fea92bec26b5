/*
 * Declares one method for injecting the fields of an OrderFragment instance.
 */
package com.lorratec.study.ui.fragment;

public interface OrderFragment_GeneratedInjector {
  void injectOrderFragment(OrderFragment orderFragment);
}
