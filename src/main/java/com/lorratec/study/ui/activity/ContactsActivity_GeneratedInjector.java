/*
 * Declares the single injection entry point for a ContactsActivity instance.
 */
package com.lorratec.study.ui.activity;

public interface ContactsActivity_GeneratedInjector {
  void injectContactsActivity(ContactsActivity contactsActivity);
}
