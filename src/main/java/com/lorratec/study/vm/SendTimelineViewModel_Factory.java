/*
 * Builds SendTimelineViewModel objects for Dagger from a stored Provider<UserRepository>. On each
 * get() it takes a repository from the provider and hands it to newInstance. newInstance calls the
 * constructor, so the factory never reuses a view model.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendTimelineViewModel_Factory implements Factory<SendTimelineViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SendTimelineViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SendTimelineViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static SendTimelineViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SendTimelineViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Callers holding a UserRepository can build the view model through this without a Provider.
   */
  public static SendTimelineViewModel newInstance(UserRepository userRepository) {
    return new SendTimelineViewModel(userRepository);
  }
}
