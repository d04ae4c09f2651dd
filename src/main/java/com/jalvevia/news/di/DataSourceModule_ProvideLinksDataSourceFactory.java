/*
 * Supplies the links data source: get pulls the API service from the held provider and passes it
 * to the module's provideLinksDataSource through the null-checking static method.
 */
package com.jalvevia.news.di;

import com.jalvevia.news.data.remote.api_service.TelegordaApiService;
import com.jalvevia.news.data.remote.datasource.LinksDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideLinksDataSourceFactory implements Factory<LinksDataSource> {
  /**
   * Resolved in get, not in the constructor.
   */
  private final Provider<TelegordaApiService> telegordaApiProvider;

  public DataSourceModule_ProvideLinksDataSourceFactory(
      Provider<TelegordaApiService> telegordaApiProvider) {
    this.telegordaApiProvider = telegordaApiProvider;
  }

  @Override
  public LinksDataSource get() {
    return provideLinksDataSource(telegordaApiProvider.get());
  }

  public static DataSourceModule_ProvideLinksDataSourceFactory create(
      Provider<TelegordaApiService> telegordaApiProvider) {
    return new DataSourceModule_ProvideLinksDataSourceFactory(telegordaApiProvider);
  }

  /**
   * Callable without a factory when the service is already at hand; throws NullPointerException if
   * the module yields null.
   */
  public static LinksDataSource provideLinksDataSource(TelegordaApiService telegordaApi) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideLinksDataSource(telegordaApi));
  }
}
