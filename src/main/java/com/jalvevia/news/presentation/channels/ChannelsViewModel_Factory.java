/*
 * Creates ChannelsViewModel objects for Dagger from a stored Provider of ChannelsRepository; the
 * instance method get() and the static newInstance() both end at the ChannelsViewModel
 * constructor, and get() first resolves the provider.
 */
package com.jalvevia.news.presentation.channels;

import com.jalvevia.news.domain.repository.ChannelsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelsViewModel_Factory implements Factory<ChannelsViewModel> {
  private final Provider<ChannelsRepository> channelsRepositoryProvider;

  public ChannelsViewModel_Factory(Provider<ChannelsRepository> channelsRepositoryProvider) {
    this.channelsRepositoryProvider = channelsRepositoryProvider;
  }

  @Override
  public ChannelsViewModel get() {
    return newInstance(channelsRepositoryProvider.get());
  }

  /**
   * Only wraps the provider, so nothing is resolved until get() runs.
   */
  public static ChannelsViewModel_Factory create(
      Provider<ChannelsRepository> channelsRepositoryProvider) {
    return new ChannelsViewModel_Factory(channelsRepositoryProvider);
  }

  public static ChannelsViewModel newInstance(ChannelsRepository channelsRepository) {
    return new ChannelsViewModel(channelsRepository);
  }
}
