/*
 * Supplies the categories data source to the Dagger graph by pulling an API service from its
 * provider and passing it to DataSourceModule's provideCategoriesDataSource. get is the graph's
 * entry point, and the static method lets callers that already hold the service skip the provider.
 */
package com.jalvevia.news.di;

import com.jalvevia.news.data.remote.api_service.TelegordaApiService;
import com.jalvevia.news.data.remote.datasource.CategoriesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideCategoriesDataSourceFactory implements Factory<CategoriesDataSource> {
  private final Provider<TelegordaApiService> telegordaApiProvider;

  public DataSourceModule_ProvideCategoriesDataSourceFactory(
      Provider<TelegordaApiService> telegordaApiProvider) {
    this.telegordaApiProvider = telegordaApiProvider;
  }

  @Override
  public CategoriesDataSource get() {
    return provideCategoriesDataSource(telegordaApiProvider.get());
  }

  public static DataSourceModule_ProvideCategoriesDataSourceFactory create(
      Provider<TelegordaApiService> telegordaApiProvider) {
    return new DataSourceModule_ProvideCategoriesDataSourceFactory(telegordaApiProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so consumers never receive a null data
   * source.
   */
  public static CategoriesDataSource provideCategoriesDataSource(TelegordaApiService telegordaApi) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideCategoriesDataSource(telegordaApi));
  }
}
