/*
 * Declares the single method a Dagger component implements to inject a LoginActivity.
 */
package com.jalvevia.news.presentation.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
