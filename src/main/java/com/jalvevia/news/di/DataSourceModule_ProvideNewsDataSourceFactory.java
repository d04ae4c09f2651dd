/*
 * Supplies the news data source by passing a FirebaseFirestore from the held provider to the
 * module's provideNewsDataSource, whose result must be non-null.
 */
package com.jalvevia.news.di;

import com.google.firebase.firestore.FirebaseFirestore;
import com.jalvevia.news.data.remote.datasource.NewsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideNewsDataSourceFactory implements Factory<NewsDataSource> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  public DataSourceModule_ProvideNewsDataSourceFactory(
      Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public NewsDataSource get() {
    return provideNewsDataSource(firestoreProvider.get());
  }

  public static DataSourceModule_ProvideNewsDataSourceFactory create(
      Provider<FirebaseFirestore> firestoreProvider) {
    return new DataSourceModule_ProvideNewsDataSourceFactory(firestoreProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static NewsDataSource provideNewsDataSource(FirebaseFirestore firestore) {
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideNewsDataSource(firestore));
  }
}
