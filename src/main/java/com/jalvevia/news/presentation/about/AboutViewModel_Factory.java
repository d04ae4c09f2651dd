/*
 * Supplies AboutViewModel instances to Dagger while holding only a provider for LinksRepository;
 * get() resolves that provider and passes the result to newInstance, which calls the constructor
 * directly.
 */
package com.jalvevia.news.presentation.about;

import com.jalvevia.news.domain.repository.LinksRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<LinksRepository> linksRepositoryProvider;

  public AboutViewModel_Factory(Provider<LinksRepository> linksRepositoryProvider) {
    this.linksRepositoryProvider = linksRepositoryProvider;
  }

  @Override
  public AboutViewModel get() {
    // A new view model is built on every call; whether the repository is shared depends on the
    // provider.
    return newInstance(linksRepositoryProvider.get());
  }

  public static AboutViewModel_Factory create(
      Provider<LinksRepository> linksRepositoryProvider) {
    return new AboutViewModel_Factory(linksRepositoryProvider);
  }

  public static AboutViewModel newInstance(LinksRepository linksRepository) {
    return new AboutViewModel(linksRepository);
  }
}
