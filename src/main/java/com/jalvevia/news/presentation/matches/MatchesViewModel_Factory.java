/*
 * Builds MatchesViewModel objects for Dagger by holding a Provider of MatchesRepository and, on
 * each get(), pulling a repository from it and passing it to the view-model constructor.
 */
package com.jalvevia.news.presentation.matches;

import com.jalvevia.news.domain.repository.MatchesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchesViewModel_Factory implements Factory<MatchesViewModel> {
  private final Provider<MatchesRepository> matchesRepositoryProvider;

  public MatchesViewModel_Factory(Provider<MatchesRepository> matchesRepositoryProvider) {
    this.matchesRepositoryProvider = matchesRepositoryProvider;
  }

  @Override
  public MatchesViewModel get() {
    // Asks the provider on every call, so each get() returns a new MatchesViewModel, wired with
    // whatever repository the provider supplies then.
    return newInstance(matchesRepositoryProvider.get());
  }

  public static MatchesViewModel_Factory create(
      Provider<MatchesRepository> matchesRepositoryProvider) {
    return new MatchesViewModel_Factory(matchesRepositoryProvider);
  }

  public static MatchesViewModel newInstance(MatchesRepository matchesRepository) {
    return new MatchesViewModel(matchesRepository);
  }
}
