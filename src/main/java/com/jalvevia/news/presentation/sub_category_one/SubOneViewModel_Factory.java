/*
 * Supplies SubOneViewModel objects to Dagger: the factory keeps a Provider of
 * CategoriesRepository, and each get() call fetches a repository from it and hands it to the
 * SubOneViewModel constructor through newInstance.
 */
package com.jalvevia.news.presentation.sub_category_one;

import com.jalvevia.news.domain.repository.CategoriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubOneViewModel_Factory implements Factory<SubOneViewModel> {
  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  public SubOneViewModel_Factory(Provider<CategoriesRepository> categoriesRepositoryProvider) {
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public SubOneViewModel get() {
    // Resolving the provider here, not in the constructor, lets each get() take the repository
    // only when a view model is built.
    return newInstance(categoriesRepositoryProvider.get());
  }

  public static SubOneViewModel_Factory create(
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    return new SubOneViewModel_Factory(categoriesRepositoryProvider);
  }

  public static SubOneViewModel newInstance(CategoriesRepository categoriesRepository) {
    return new SubOneViewModel(categoriesRepository);
  }
}
