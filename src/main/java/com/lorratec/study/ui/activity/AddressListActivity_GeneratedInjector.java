/*
 * Declares the single injection entry point for an AddressListActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface AddressListActivity_GeneratedInjector {
  void injectAddressListActivity(AddressListActivity addressListActivity);
}
