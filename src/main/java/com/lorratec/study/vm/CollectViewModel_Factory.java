/*
 * Builds CollectViewModel for Dagger from two providers, one for CommonRepository and one for
 * CourseRepository. get draws from both on each call and passes them to newInstance, which calls
 * the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;
import com.lorratec.study.repository.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectViewModel_Factory implements Factory<CollectViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  public CollectViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
  }

  @Override
  public CollectViewModel get() {
    // The common repository is fetched before the course one, in the order newInstance declares
    // its parameters, and each call returns a new view model.
    return newInstance(commonRepositoryProvider.get(), courseRepositoryProvider.get());
  }

  public static CollectViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    // Makes a new factory per call, since each keeps its own pair of providers.
    return new CollectViewModel_Factory(commonRepositoryProvider, courseRepositoryProvider);
  }

  public static CollectViewModel newInstance(CommonRepository commonRepository,
      CourseRepository courseRepository) {
    return new CollectViewModel(commonRepository, courseRepository);
  }
}
