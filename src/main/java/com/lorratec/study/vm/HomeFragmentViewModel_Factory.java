/*
 * Builds HomeFragmentViewModel for Dagger from a CommonRepository provider and a CourseRepository
 * provider. The constructor and create() just store them. Each get() requests one value from each
 * provider and passes both to newInstance, which calls the constructor with the common repository
 * first.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;
import com.lorratec.study.repository.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragmentViewModel_Factory implements Factory<HomeFragmentViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  public HomeFragmentViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
  }

  @Override
  public HomeFragmentViewModel get() {
    // The providers are called again on every get(), so whether view models share repositories
    // depends only on how those repositories are scoped.
    return newInstance(commonRepositoryProvider.get(), courseRepositoryProvider.get());
  }

  public static HomeFragmentViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    return new HomeFragmentViewModel_Factory(commonRepositoryProvider, courseRepositoryProvider);
  }

  public static HomeFragmentViewModel newInstance(CommonRepository commonRepository,
      CourseRepository courseRepository) {
    return new HomeFragmentViewModel(commonRepository, courseRepository);
  }
}
