/*
 * Supplies an OkHttpClient by giving the module's provideHttpClient two interceptors, each
 * resolved from its own provider when get() runs. The client the module returns is checked for
 * null, and an exception is thrown if it is missing. Nothing is cached, so each get() calls the
 * module anew.
 */
package dk.lanvenor.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.network.interceptors.HeaderTimeInterceptor;
import dk.lanvenor.app.core.data.network.interceptors.NetcompanyInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RestModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final RestModule module;

  private final Provider<HeaderTimeInterceptor> headerTimeInterceptorProvider;

  private final Provider<NetcompanyInterceptor> netcompanyInterceptorProvider;

  public RestModule_ProvideHttpClientFactory(RestModule module,
      Provider<HeaderTimeInterceptor> headerTimeInterceptorProvider,
      Provider<NetcompanyInterceptor> netcompanyInterceptorProvider) {
    this.module = module;
    this.headerTimeInterceptorProvider = headerTimeInterceptorProvider;
    this.netcompanyInterceptorProvider = netcompanyInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The HeaderTimeInterceptor is resolved first, then the second interceptor. If either provider
    // throws, no client is built.
    return provideHttpClient(module, headerTimeInterceptorProvider.get(), netcompanyInterceptorProvider.get());
  }

  public static RestModule_ProvideHttpClientFactory create(RestModule module,
      Provider<HeaderTimeInterceptor> headerTimeInterceptorProvider,
      Provider<NetcompanyInterceptor> netcompanyInterceptorProvider) {
    return new RestModule_ProvideHttpClientFactory(module, headerTimeInterceptorProvider, netcompanyInterceptorProvider);
  }

  public static OkHttpClient provideHttpClient(RestModule instance,
      HeaderTimeInterceptor headerTimeInterceptor,
      NetcompanyInterceptor netcompanyInterceptor) {
    // The module alone decides how the interceptors are attached; this method only adds the null
    // check.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(headerTimeInterceptor, netcompanyInterceptor));
  }
}
