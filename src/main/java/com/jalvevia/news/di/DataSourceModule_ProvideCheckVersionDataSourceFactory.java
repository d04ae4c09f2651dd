/*
 * Supplies the version-check data source by resolving the API service provider inside get and
 * passing the service to the module's provideCheckVersionDataSource, whose result is checked for
 * null.
 */
package com.jalvevia.news.di;

import com.jalvevia.news.data.remote.api_service.TelegordaApiService;
import com.jalvevia.news.data.remote.datasource.CheckVersionDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideCheckVersionDataSourceFactory implements Factory<CheckVersionDataSource> {
  private final Provider<TelegordaApiService> telegordaApiProvider;

  public DataSourceModule_ProvideCheckVersionDataSourceFactory(
      Provider<TelegordaApiService> telegordaApiProvider) {
    this.telegordaApiProvider = telegordaApiProvider;
  }

  @Override
  public CheckVersionDataSource get() {
    return provideCheckVersionDataSource(telegordaApiProvider.get());
  }

  /**
   * create and the public constructor build equivalent factories; nothing is cached, so every call
   * yields a new factory around the given provider.
   */
  public static DataSourceModule_ProvideCheckVersionDataSourceFactory create(
      Provider<TelegordaApiService> telegordaApiProvider) {
    return new DataSourceModule_ProvideCheckVersionDataSourceFactory(telegordaApiProvider);
  }

  public static CheckVersionDataSource provideCheckVersionDataSource(
      TelegordaApiService telegordaApi) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideCheckVersionDataSource(telegordaApi));
  }
}
