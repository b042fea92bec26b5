/*
 * Fills two fields of an HMApplication from providers. injectMembers pulls one HiltWorkerFactory
 * and one SPUtil and passes each to a static setter that assigns the field directly. The static
 * setters can also be called on their own, so a caller that already holds a value can set either
 * field without any provider.
 */
package com.lorratec.study;

import androidx.hilt.work.HiltWorkerFactory;

import com.lorratec.study.utils.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HMApplication_MembersInjector implements MembersInjector<HMApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<SPUtil> spUtilProvider;

  public HMApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<SPUtil> spUtilProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.spUtilProvider = spUtilProvider;
  }

  public static MembersInjector<HMApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider, Provider<SPUtil> spUtilProvider) {
    return new HMApplication_MembersInjector(workerFactoryProvider, spUtilProvider);
  }

  @Override
  public void injectMembers(HMApplication instance) {
    // Both providers are asked again on every call. Whether the values are shared instances
    // depends on the providers given to the constructor.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectSpUtil(instance, spUtilProvider.get());
  }

  public static void injectWorkerFactory(HMApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectSpUtil(HMApplication instance, SPUtil spUtil) {
    instance.spUtil = spUtil;
  }
}
