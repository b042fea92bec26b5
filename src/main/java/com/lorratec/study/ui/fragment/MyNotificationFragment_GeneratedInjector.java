/*
 * Declares a single method that accepts a MyNotificationFragment for member injection.
 */
package com.lorratec.study.ui.fragment;

public interface MyNotificationFragment_GeneratedInjector {
  void injectMyNotificationFragment(MyNotificationFragment myNotificationFragment);
}
