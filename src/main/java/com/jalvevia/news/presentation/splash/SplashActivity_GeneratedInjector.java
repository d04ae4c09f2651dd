/*
 * Declares the one method through which a SplashActivity instance has its dependencies injected.
 */
package com.jalvevia.news.presentation.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
