/*
 * Supplies the LocalXtreamInfoDataSource by handing SharedPreferences from the held provider to
 * the module's provideLocalXtreamInfoDataSource. The data source therefore receives whichever
 * SharedPreferences instance the graph binds.
 */
package com.jalvevia.news.di;

import android.content.SharedPreferences;

import com.jalvevia.news.data.local.datasource.LocalXtreamInfoDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideLocalXtreamInfoDataSourceFactory implements Factory<LocalXtreamInfoDataSource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DataSourceModule_ProvideLocalXtreamInfoDataSourceFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalXtreamInfoDataSource get() {
    return provideLocalXtreamInfoDataSource(sharedPreferencesProvider.get());
  }

  public static DataSourceModule_ProvideLocalXtreamInfoDataSourceFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DataSourceModule_ProvideLocalXtreamInfoDataSourceFactory(sharedPreferencesProvider);
  }

  /**
   * Null from the module turns into a NullPointerException.
   */
  public static LocalXtreamInfoDataSource provideLocalXtreamInfoDataSource(
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideLocalXtreamInfoDataSource(sharedPreferences));
  }
}
