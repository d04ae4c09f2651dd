/*
 * Declares a one-method interface that accepts a TelegordaApp instance and returns nothing.
 */
package com.jalvevia.news;

public interface TelegordaApp_GeneratedInjector {
  void injectTelegordaApp(TelegordaApp telegordaApp);
}
