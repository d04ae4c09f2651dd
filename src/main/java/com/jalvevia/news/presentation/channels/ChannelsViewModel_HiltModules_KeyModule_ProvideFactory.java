/*
 * Turns ChannelsViewModel_HiltModules.KeyModule.provide() into a Factory of String; every get()
 * returns the same key string after Preconditions confirms it is non-null.
 */
package com.jalvevia.news.presentation.channels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChannelsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChannelsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily created singleton: this nested class loads on the first create() call and builds
   * INSTANCE once.
   */
  private static final class InstanceHolder {
    private static final ChannelsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChannelsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
