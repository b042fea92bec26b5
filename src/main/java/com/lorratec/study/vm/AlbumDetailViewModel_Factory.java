/*
 * Produces AlbumDetailViewModel objects for Dagger from a StationRepository. The repository is
 * taken from its Provider inside get(), not when the factory is built, so each get() call builds a
 * new view model with whatever repository the provider gives at that moment.
 */
package com.lorratec.study.vm;

import com.lorratec.study.repository.StationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumDetailViewModel_Factory implements Factory<AlbumDetailViewModel> {
  private final Provider<StationRepository> stationRepositoryProvider;

  public AlbumDetailViewModel_Factory(Provider<StationRepository> stationRepositoryProvider) {
    this.stationRepositoryProvider = stationRepositoryProvider;
  }

  @Override
  public AlbumDetailViewModel get() {
    return newInstance(stationRepositoryProvider.get());
  }

  public static AlbumDetailViewModel_Factory create(
      Provider<StationRepository> stationRepositoryProvider) {
    return new AlbumDetailViewModel_Factory(stationRepositoryProvider);
  }

  public static AlbumDetailViewModel newInstance(StationRepository stationRepository) {
    return new AlbumDetailViewModel(stationRepository);
  }
}
