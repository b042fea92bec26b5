/*
 * Creates StationSortDetailViewModel objects for Dagger from a stored StationRepository provider.
 * The constructor and create only keep the provider; get fetches a repository on each call and
 * passes it to newInstance, which calls the view model constructor directly.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.StationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationSortDetailViewModel_Factory implements Factory<StationSortDetailViewModel> {
  private final Provider<StationRepository> stationRepositoryProvider;

  public StationSortDetailViewModel_Factory(
      Provider<StationRepository> stationRepositoryProvider) {
    this.stationRepositoryProvider = stationRepositoryProvider;
  }

  @Override
  public StationSortDetailViewModel get() {
    return newInstance(stationRepositoryProvider.get());
  }

  public static StationSortDetailViewModel_Factory create(
      Provider<StationRepository> stationRepositoryProvider) {
    return new StationSortDetailViewModel_Factory(stationRepositoryProvider);
  }

  /**
   * Usable without Dagger when a repository is already available.
   */
  public static StationSortDetailViewModel newInstance(StationRepository stationRepository) {
    return new StationSortDetailViewModel(stationRepository);
  }
}
