/*
 * Supplies the local channels data source, built by the module's
 * provideFavouriteChannelsDataSource from a ChannelDao, unlike the sibling factories that depend
 * on the API service. get resolves the DAO provider on each call before delegating.
 */
package com.jalvevia.news.di;

import com.jalvevia.news.data.local.dao.ChannelDao;
import com.jalvevia.news.data.local.datasource.LocalChannelsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideFavouriteChannelsDataSourceFactory implements Factory<LocalChannelsDataSource> {
  private final Provider<ChannelDao> channelDaoProvider;

  public DataSourceModule_ProvideFavouriteChannelsDataSourceFactory(
      Provider<ChannelDao> channelDaoProvider) {
    this.channelDaoProvider = channelDaoProvider;
  }

  @Override
  public LocalChannelsDataSource get() {
    return provideFavouriteChannelsDataSource(channelDaoProvider.get());
  }

  public static DataSourceModule_ProvideFavouriteChannelsDataSourceFactory create(
      Provider<ChannelDao> channelDaoProvider) {
    return new DataSourceModule_ProvideFavouriteChannelsDataSourceFactory(channelDaoProvider);
  }

  /**
   * A null result from the module method becomes a NullPointerException here rather than a null
   * injected into consumers.
   */
  public static LocalChannelsDataSource provideFavouriteChannelsDataSource(ChannelDao channelDao) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideFavouriteChannelsDataSource(channelDao));
  }
}
