/*
 * Provides the FavouriteChannelsViewModel key string as a Dagger Factory. get() calls the static
 * provide(), which calls KeyModule.provide() and fails if it returned null, and create() returns a
 * single shared factory.
 */
package com.jalvevia.news.presentation.favourites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavouriteChannelsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FavouriteChannelsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one instance serves all callers.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FavouriteChannelsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FavouriteChannelsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavouriteChannelsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
