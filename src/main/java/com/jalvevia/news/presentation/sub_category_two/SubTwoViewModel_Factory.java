/*
 * Supplies SubTwoViewModel objects to Dagger: the factory holds a Provider of
 * CategoriesRepository, the same repository type SubOneViewModel uses, and each get() fetches one
 * and passes it to the SubTwoViewModel constructor.
 */
package com.jalvevia.news.presentation.sub_category_two;

import com.jalvevia.news.domain.repository.CategoriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubTwoViewModel_Factory implements Factory<SubTwoViewModel> {
  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  public SubTwoViewModel_Factory(Provider<CategoriesRepository> categoriesRepositoryProvider) {
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public SubTwoViewModel get() {
    // The provider is asked again on every call, so each get() builds a new SubTwoViewModel with
    // the repository the provider returns at that point.
    return newInstance(categoriesRepositoryProvider.get());
  }

  public static SubTwoViewModel_Factory create(
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    return new SubTwoViewModel_Factory(categoriesRepositoryProvider);
  }

  public static SubTwoViewModel newInstance(CategoriesRepository categoriesRepository) {
    return new SubTwoViewModel(categoriesRepository);
  }
}
