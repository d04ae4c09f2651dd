/*
 * Supplies the matches data source, which the module builds with no inputs, so a single factory
 * instance serves every caller.
 */
package com.jalvevia.news.di;

import com.jalvevia.news.data.remote.datasource.MatchesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceModule_ProvideMatchesDataSourceFactory implements Factory<MatchesDataSource> {
  @Override
  public MatchesDataSource get() {
    return provideMatchesDataSource();
  }

  public static DataSourceModule_ProvideMatchesDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MatchesDataSource provideMatchesDataSource() {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideMatchesDataSource());
  }

  /**
   * The JVM initializes this holder once, on the first create call, so the factory is built lazily
   * and then shared.
   */
  private static final class InstanceHolder {
    private static final DataSourceModule_ProvideMatchesDataSourceFactory INSTANCE = new DataSourceModule_ProvideMatchesDataSourceFactory();
  }
}
