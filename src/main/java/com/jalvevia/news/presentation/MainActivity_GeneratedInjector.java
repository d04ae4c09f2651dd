/*
 * Declares the single method a Dagger component implements to inject a MainActivity.
 */
package com.jalvevia.news.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
