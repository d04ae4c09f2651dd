/*
 * Builds HomeViewModel objects for Dagger from a Provider of CategoriesRepository, resolving the
 * provider inside get() so that each get() constructs a fresh view model through newInstance().
 */
package com.jalvevia.news.presentation.home;

import com.jalvevia.news.domain.repository.CategoriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  public HomeViewModel_Factory(Provider<CategoriesRepository> categoriesRepositoryProvider) {
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Resolving here rather than in the constructor defers the repository lookup until a view
    // model is actually requested.
    return newInstance(categoriesRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    return new HomeViewModel_Factory(categoriesRepositoryProvider);
  }

  public static HomeViewModel newInstance(CategoriesRepository categoriesRepository) {
    return new HomeViewModel(categoriesRepository);
  }
}
