/*
 * Builds PlaylistViewModel objects from a MusicServiceConnection provider. create wraps the
 * provider in a new factory, and each get pulls a connection from it and passes that to
 * newInstance, which calls the constructor.
 */
package com.lorratec.study.vm;

import com.lorratec.study.audioplayer.MusicServiceConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistViewModel_Factory implements Factory<PlaylistViewModel> {
  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  public PlaylistViewModel_Factory(
      Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
  }

  /**
   * Each call makes a new view model; whether they share one connection depends only on what the
   * provider returns.
   */
  @Override
  public PlaylistViewModel get() {
    return newInstance(musicServiceConnectionProvider.get());
  }

  public static PlaylistViewModel_Factory create(
      Provider<MusicServiceConnection> musicServiceConnectionProvider) {
    return new PlaylistViewModel_Factory(musicServiceConnectionProvider);
  }

  public static PlaylistViewModel newInstance(MusicServiceConnection musicServiceConnection) {
    return new PlaylistViewModel(musicServiceConnection);
  }
}
