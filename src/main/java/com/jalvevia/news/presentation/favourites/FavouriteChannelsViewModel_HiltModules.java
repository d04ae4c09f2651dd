/*
 * Gives Dagger two contributions for FavouriteChannelsViewModel. BindsModule inserts it into a
 * ViewModel map keyed by the class's fully qualified name, and KeyModule inserts the same name
 * into a string set.
 */
package com.jalvevia.news.presentation.favourites;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavouriteChannelsViewModel_HiltModules {
  private FavouriteChannelsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalvevia.news.presentation.favourites.FavouriteChannelsViewModel")
    public abstract ViewModel binds(FavouriteChannelsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey in BindsModule, so both must change together.
      return "com.jalvevia.news.presentation.favourites.FavouriteChannelsViewModel";
    }
  }
}
