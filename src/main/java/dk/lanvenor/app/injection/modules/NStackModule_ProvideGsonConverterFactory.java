/*
 * Supplies a Retrofit Converter.Factory by passing the Gson from gsonProvider to the module's
 * provideGsonConverter. A fresh Gson is requested on every get(), and a null converter factory
 * from the module is turned into an exception.
 */
package dk.lanvenor.app.injection.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * The type parameter is Converter.Factory, so get() returns a Retrofit converter factory, not an
 * instance of this class.
 */
public final class NStackModule_ProvideGsonConverterFactory implements Factory<Converter.Factory> {
  private final NStackModule module;

  private final Provider<Gson> gsonProvider;

  public NStackModule_ProvideGsonConverterFactory(NStackModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideGsonConverter(module, gsonProvider.get());
  }

  public static NStackModule_ProvideGsonConverterFactory create(NStackModule module,
      Provider<Gson> gsonProvider) {
    return new NStackModule_ProvideGsonConverterFactory(module, gsonProvider);
  }

  public static Converter.Factory provideGsonConverter(NStackModule instance, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideGsonConverter(gson));
  }
}
