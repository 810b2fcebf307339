/*
 * Supplies the NStackApi by handing a Retrofit Converter.Factory and a PayloadConverter to the
 * module's provideNStackApi. get() fetches both from their providers on every call. The result
 * runs through a null check that throws rather than returning null.
 */
package dk.lanvenor.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.network.NStackApi;
import dk.lanvenor.app.core.data.network.serialization.PayloadConverter;

import javax.inject.Provider;

import retrofit2.Converter;

public final class NStackModule_ProvideNStackApiFactory implements Factory<NStackApi> {
  private final NStackModule module;

  /**
   * Yields the converter typed only as Converter.Factory, so the module sees no more specific type
   * than that.
   */
  private final Provider<Converter.Factory> converterProvider;

  private final Provider<PayloadConverter> payloadConverterProvider;

  public NStackModule_ProvideNStackApiFactory(NStackModule module,
      Provider<Converter.Factory> converterProvider,
      Provider<PayloadConverter> payloadConverterProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
    this.payloadConverterProvider = payloadConverterProvider;
  }

  @Override
  public NStackApi get() {
    // The Converter.Factory is resolved before the PayloadConverter, following argument order. If
    // the first provider throws, the second is never asked.
    return provideNStackApi(module, converterProvider.get(), payloadConverterProvider.get());
  }

  public static NStackModule_ProvideNStackApiFactory create(NStackModule module,
      Provider<Converter.Factory> converterProvider,
      Provider<PayloadConverter> payloadConverterProvider) {
    return new NStackModule_ProvideNStackApiFactory(module, converterProvider, payloadConverterProvider);
  }

  public static NStackApi provideNStackApi(NStackModule instance, Converter.Factory converter,
      PayloadConverter payloadConverter) {
    return Preconditions.checkNotNullFromProvides(instance.provideNStackApi(converter, payloadConverter));
  }
}
