/*
 * Creates SplashViewModel objects for Dagger: the factory stores a Provider of
 * XtreamInfoRepository, and get() takes a repository from it and passes it to the SplashViewModel
 * constructor.
 */
package com.jalvevia.news.presentation.splash;

import com.jalvevia.news.domain.repository.XtreamInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<XtreamInfoRepository> xtreamInfoRepositoryProvider;

  public SplashViewModel_Factory(Provider<XtreamInfoRepository> xtreamInfoRepositoryProvider) {
    this.xtreamInfoRepositoryProvider = xtreamInfoRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // The provider is queried on every call, and newInstance always calls new, so each get()
    // yields a separate SplashViewModel.
    return newInstance(xtreamInfoRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<XtreamInfoRepository> xtreamInfoRepositoryProvider) {
    return new SplashViewModel_Factory(xtreamInfoRepositoryProvider);
  }

  public static SplashViewModel newInstance(XtreamInfoRepository xtreamInfoRepository) {
    return new SplashViewModel(xtreamInfoRepository);
  }
}
