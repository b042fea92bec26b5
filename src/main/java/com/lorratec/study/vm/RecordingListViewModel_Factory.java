/*
 * Builds RecordingListViewModel objects for Dagger. It holds a Provider<StationRepository>, and on
 * each get() it asks that provider for a repository and passes it to newInstance. Because
 * newInstance calls the constructor, no view model is cached here.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.StationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingListViewModel_Factory implements Factory<RecordingListViewModel> {
  private final Provider<StationRepository> stationRepositoryProvider;

  public RecordingListViewModel_Factory(
      Provider<StationRepository> stationRepositoryProvider) {
    this.stationRepositoryProvider = stationRepositoryProvider;
  }

  @Override
  public RecordingListViewModel get() {
    return newInstance(stationRepositoryProvider.get());
  }

  public static RecordingListViewModel_Factory create(
      Provider<StationRepository> stationRepositoryProvider) {
    return new RecordingListViewModel_Factory(stationRepositoryProvider);
  }

  /**
   * This constructs the view model directly from a ready StationRepository and involves no
   * Provider.
   */
  public static RecordingListViewModel newInstance(StationRepository stationRepository) {
    return new RecordingListViewModel(stationRepository);
  }
}
