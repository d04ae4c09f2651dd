/*
 * Registers AboutViewModel with Dagger. BindsModule adds it to a map of ViewModel bindings under
 * its fully qualified class name, and KeyModule puts the identical string into a set.
 */
package com.jalvevia.news.presentation.about;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AboutViewModel_HiltModules {
  private AboutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalvevia.news.presentation.about.AboutViewModel")
    public abstract ViewModel binds(AboutViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the BindsModule map key, so edit both together if the class moves.
      return "com.jalvevia.news.presentation.about.AboutViewModel";
    }
  }
}
