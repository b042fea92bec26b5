/*
 * Constructs MaterialViewModel from a MaterialRepository and a CommonRepository. The factory
 * stores providers for both, and each get resolves them and passes them to newInstance, which
 * forwards them to the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.CommonRepository;
import com.lorratec.study.repository.MaterialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialViewModel_Factory implements Factory<MaterialViewModel> {
  /**
   * Stored as providers so that fetching the repositories is deferred to each get call.
   */
  private final Provider<MaterialRepository> materialRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public MaterialViewModel_Factory(Provider<MaterialRepository> materialRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.materialRepositoryProvider = materialRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public MaterialViewModel get() {
    // materialRepositoryProvider is called before commonRepositoryProvider, left to right. If the
    // first throws, the second is never called and no view model is created.
    return newInstance(materialRepositoryProvider.get(), commonRepositoryProvider.get());
  }

  public static MaterialViewModel_Factory create(
      Provider<MaterialRepository> materialRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new MaterialViewModel_Factory(materialRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * Parameter order follows the MaterialViewModel constructor: the material repository first, then
   * the common one.
   */
  public static MaterialViewModel newInstance(MaterialRepository materialRepository,
      CommonRepository commonRepository) {
    return new MaterialViewModel(materialRepository, commonRepository);
  }
}
