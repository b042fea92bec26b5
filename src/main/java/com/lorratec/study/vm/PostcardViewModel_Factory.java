/*
 * Makes PostcardViewModel objects, which need no dependencies; create returns one lazily built
 * shared factory, while every get builds a new view model through newInstance.
 */
package com.lorratec.study.vm;

import dagger.internal.Factory;

public final class PostcardViewModel_Factory implements Factory<PostcardViewModel> {
  @Override
  public PostcardViewModel get() {
    return newInstance();
  }

  public static PostcardViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PostcardViewModel newInstance() {
    return new PostcardViewModel();
  }

  private static final class InstanceHolder {
    private static final PostcardViewModel_Factory INSTANCE = new PostcardViewModel_Factory();
  }
}
