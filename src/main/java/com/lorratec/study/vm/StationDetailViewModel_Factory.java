/*
 * Creates StationDetailViewModel objects for Dagger, pairing a StationRepository with a
 * MusicServiceConnection. The factory keeps the two providers unchanged; each get call queries
 * both, station repository first, and passes the results to newInstance, so each get yields a new
 * view model built from whatever instances the providers return.
 */
package com.lorratec.study.vm;

import com.lorratec.study.audioplayer.MusicServiceConnection;
import com.lorratec.study.repository.StationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationDetailViewModel_Factory implements Factory<StationDetailViewModel> {
  private final Provider<StationRepository> stationRepositoryProvider;

  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  public StationDetailViewModel_Factory(Provider<StationRepository> stationRepositoryProvider,
      Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
  }

  @Override
  public StationDetailViewModel get() {
    return newInstance(stationRepositoryProvider.get(), musicServiceConnectionProvider.get());
  }

  /**
   * Same as the public constructor; the argument order must match, station repository provider
   * first.
   */
  public static StationDetailViewModel_Factory create(
      Provider<StationRepository> stationRepositoryProvider,
      Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    return new StationDetailViewModel_Factory(stationRepositoryProvider, musicServiceConnectionProvider);
  }

  public static StationDetailViewModel newInstance(StationRepository stationRepository,
      MusicServiceConnection musicServiceConnection) {
    return new StationDetailViewModel(stationRepository, musicServiceConnection);
  }
}
