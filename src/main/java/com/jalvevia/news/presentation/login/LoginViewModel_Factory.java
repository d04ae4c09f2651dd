/*
 * Creates LoginViewModel objects for Dagger from three stored providers, for LoginRepository,
 * AppUpdateRepository and LinksRepository. get() resolves all three and passes them to
 * newInstance(), which calls the three-argument LoginViewModel constructor, while create() only
 * wraps the providers.
 */
package com.jalvevia.news.presentation.login;

import com.jalvevia.news.domain.repository.AppUpdateRepository;
import com.jalvevia.news.domain.repository.LinksRepository;
import com.jalvevia.news.domain.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<AppUpdateRepository> updateRepositoryProvider;

  private final Provider<LinksRepository> linksRepositoryProvider;

  public LoginViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<AppUpdateRepository> updateRepositoryProvider,
      Provider<LinksRepository> linksRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.linksRepositoryProvider = linksRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Java evaluates these arguments left to right, so the providers are resolved in
    // constructor-parameter order. Each call builds a new view model from whatever the providers
    // return at that moment.
    return newInstance(loginRepositoryProvider.get(), updateRepositoryProvider.get(), linksRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginRepository> loginRepositoryProvider,
      Provider<AppUpdateRepository> updateRepositoryProvider,
      Provider<LinksRepository> linksRepositoryProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider, updateRepositoryProvider, linksRepositoryProvider);
  }

  /**
   * Argument order must match the LoginViewModel constructor: login, update, links.
   */
  public static LoginViewModel newInstance(LoginRepository loginRepository,
      AppUpdateRepository updateRepository, LinksRepository linksRepository) {
    return new LoginViewModel(loginRepository, updateRepository, linksRepository);
  }
}
