/*
 * Adds NewsViewModel to Dagger multibindings: BindsModule puts it into a map of ViewModel bindings
 * keyed by class name, while KeyModule adds that same class-name string to a set of strings.
 */
package com.jalvevia.news.presentation.news;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewsViewModel_HiltModules {
  private NewsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalvevia.news.presentation.news.NewsViewModel")
    public abstract ViewModel binds(NewsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // It must stay identical to the @StringKey on binds, because both identify NewsViewModel.
      return "com.jalvevia.news.presentation.news.NewsViewModel";
    }
  }
}
