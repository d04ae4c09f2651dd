/*
 * Supplies the password-check data source: create wraps a provider of the API service, and each
 * get resolves that provider and delegates to the module's provideCheckPasswordDataSource.
 */
package com.jalvevia.news.di;

import com.jalvevia.news.data.remote.api_service.TelegordaApiService;
import com.jalvevia.news.data.remote.datasource.CheckPasswordDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideCheckPasswordDataSourceFactory implements Factory<CheckPasswordDataSource> {
  /**
   * Held rather than resolved in the constructor, so the service is fetched only when get runs.
   */
  private final Provider<TelegordaApiService> telegordaApiProvider;

  public DataSourceModule_ProvideCheckPasswordDataSourceFactory(
      Provider<TelegordaApiService> telegordaApiProvider) {
    this.telegordaApiProvider = telegordaApiProvider;
  }

  @Override
  public CheckPasswordDataSource get() {
    return provideCheckPasswordDataSource(telegordaApiProvider.get());
  }

  public static DataSourceModule_ProvideCheckPasswordDataSourceFactory create(
      Provider<TelegordaApiService> telegordaApiProvider) {
    return new DataSourceModule_ProvideCheckPasswordDataSourceFactory(telegordaApiProvider);
  }

  /**
   * Shared by get and by direct callers. checkNotNullFromProvides turns a null module result into
   * a NullPointerException instead of letting null reach consumers.
   */
  public static CheckPasswordDataSource provideCheckPasswordDataSource(
      TelegordaApiService telegordaApi) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideCheckPasswordDataSource(telegordaApi));
  }
}
