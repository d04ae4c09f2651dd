/*
 * Binds ChannelsViewModel into Dagger's map of ViewModel bindings under its fully qualified class
 * name, and through KeyModule adds that same name to a set of strings.
 */
package com.jalvevia.news.presentation.channels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChannelsViewModel_HiltModules {
  private ChannelsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalvevia.news.presentation.channels.ChannelsViewModel")
    public abstract ViewModel binds(ChannelsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalvevia.news.presentation.channels.ChannelsViewModel";
    }
  }
}
