/*
 * Produces FavouriteChannelsViewModel objects for Dagger. The constructor stores a
 * ChannelsRepository provider, get() resolves it on each call, and newInstance() builds the view
 * model from an already resolved repository.
 */
package com.jalvevia.news.presentation.favourites;

import com.jalvevia.news.domain.repository.ChannelsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouriteChannelsViewModel_Factory implements Factory<FavouriteChannelsViewModel> {
  private final Provider<ChannelsRepository> channelsRepositoryProvider;

  public FavouriteChannelsViewModel_Factory(
      Provider<ChannelsRepository> channelsRepositoryProvider) {
    this.channelsRepositoryProvider = channelsRepositoryProvider;
  }

  @Override
  public FavouriteChannelsViewModel get() {
    return newInstance(channelsRepositoryProvider.get());
  }

  public static FavouriteChannelsViewModel_Factory create(
      Provider<ChannelsRepository> channelsRepositoryProvider) {
    return new FavouriteChannelsViewModel_Factory(channelsRepositoryProvider);
  }

  /**
   * Takes a ready repository, so a caller that already holds one can skip the provider entirely.
   */
  public static FavouriteChannelsViewModel newInstance(ChannelsRepository channelsRepository) {
    return new FavouriteChannelsViewModel(channelsRepository);
  }
}
