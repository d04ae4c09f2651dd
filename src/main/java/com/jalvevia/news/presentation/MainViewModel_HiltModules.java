/*
 * Registers MainViewModel with Dagger through two modules. BindsModule places it in a map of
 * ViewModel bindings, keyed by its fully qualified class name, and KeyModule contributes that same
 * name to a set of strings.
 */
package com.jalvevia.news.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalvevia.news.presentation.MainViewModel")
    public abstract ViewModel binds(MainViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalvevia.news.presentation.MainViewModel";
    }
  }
}
