/*
 * Exposes SubOneViewModel's class-name key as a Dagger Factory; get() and the static provide()
 * return KeyModule.provide() after a non-null check, and create() always returns one shared
 * instance.
 */
package com.jalvevia.news.presentation.sub_category_one;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubOneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubOneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands back the holder's single instance instead of building a new factory each time.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SubOneViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SubOneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubOneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
