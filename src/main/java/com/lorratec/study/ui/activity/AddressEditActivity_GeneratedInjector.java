/*
 * Declares the single injection entry point for an AddressEditActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface AddressEditActivity_GeneratedInjector {
  void injectAddressEditActivity(AddressEditActivity addressEditActivity);
}
