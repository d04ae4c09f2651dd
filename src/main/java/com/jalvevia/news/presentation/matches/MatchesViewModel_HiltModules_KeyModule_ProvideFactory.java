/*
 * Wraps KeyModule's class-name string as a Dagger Factory; get() and the static provide() both
 * return KeyModule.provide() after a non-null check, and create() always returns one shared
 * instance.
 */
package com.jalvevia.news.presentation.matches;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MatchesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MatchesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on its first use, so the shared instance is built on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final MatchesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MatchesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
