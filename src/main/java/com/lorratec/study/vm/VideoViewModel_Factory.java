/*
 * Builds VideoViewModel instances for Dagger from four repositories. The factory keeps one
 * provider each for CommonRepository, CourseRepository, UserRepository and WxRepository. get()
 * pulls one value from every provider and passes the four values to the static newInstance, which
 * calls the view model's constructor. create() is the static entry point that builds the factory
 * from the same four providers, given in that order.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;
import com.lorratec.study.repository.CourseRepository;
import com.lorratec.study.repository.UserRepository;
import com.lorratec.study.repository.WxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WxRepository> wxRepositoryProvider;

  public VideoViewModel_Factory(Provider<CommonRepository> commonRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WxRepository> wxRepositoryProvider) {
    // Each provider is stored unchanged and read only later, when get() runs.
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.wxRepositoryProvider = wxRepositoryProvider;
  }

  @Override
  public VideoViewModel get() {
    // Providers are read left to right in constructor-argument order, and a new view model is
    // built on every call. Whether any repository is shared between view models depends on how its
    // provider is scoped.
    return newInstance(commonRepositoryProvider.get(), courseRepositoryProvider.get(), userRepositoryProvider.get(), wxRepositoryProvider.get());
  }

  public static VideoViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WxRepository> wxRepositoryProvider) {
    return new VideoViewModel_Factory(commonRepositoryProvider, courseRepositoryProvider, userRepositoryProvider, wxRepositoryProvider);
  }

  /**
   * Arguments must follow the order of VideoViewModel's constructor: common, then course, then
   * user, then wx.
   */
  public static VideoViewModel newInstance(CommonRepository commonRepository,
      CourseRepository courseRepository, UserRepository userRepository, WxRepository wxRepository) {
    return new VideoViewModel(commonRepository, courseRepository, userRepository, wxRepository);
  }
}
