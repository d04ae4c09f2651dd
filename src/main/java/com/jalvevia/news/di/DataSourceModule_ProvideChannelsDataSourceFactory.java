/*
 * Supplies the channels data source: get takes an API service from the provider given to create or
 * the constructor and hands it to the module's provideChannelsDataSource.
 */
package com.jalvevia.news.di;

import com.jalvevia.news.data.remote.api_service.TelegordaApiService;
import com.jalvevia.news.data.remote.datasource.ChannelsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideChannelsDataSourceFactory implements Factory<ChannelsDataSource> {
  private final Provider<TelegordaApiService> telegordaApiProvider;

  public DataSourceModule_ProvideChannelsDataSourceFactory(
      Provider<TelegordaApiService> telegordaApiProvider) {
    this.telegordaApiProvider = telegordaApiProvider;
  }

  @Override
  public ChannelsDataSource get() {
    return provideChannelsDataSource(telegordaApiProvider.get());
  }

  public static DataSourceModule_ProvideChannelsDataSourceFactory create(
      Provider<TelegordaApiService> telegordaApiProvider) {
    return new DataSourceModule_ProvideChannelsDataSourceFactory(telegordaApiProvider);
  }

  public static ChannelsDataSource provideChannelsDataSource(TelegordaApiService telegordaApi) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideChannelsDataSource(telegordaApi));
  }
}
