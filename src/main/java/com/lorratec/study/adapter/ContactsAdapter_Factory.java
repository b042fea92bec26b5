/*
 * Supplies ContactsAdapter objects. get() and newInstance() build a new adapter on every call,
 * while create() always returns the one shared factory.
 */
package com.lorratec.study.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsAdapter_Factory implements Factory<ContactsAdapter> {
  @Override
  public ContactsAdapter get() {
    return newInstance();
  }

  public static ContactsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactsAdapter newInstance() {
    return new ContactsAdapter();
  }

  // The JVM initializes this holder once, when create() is first called.
  private static final class InstanceHolder {
    private static final ContactsAdapter_Factory INSTANCE = new ContactsAdapter_Factory();
  }
}
