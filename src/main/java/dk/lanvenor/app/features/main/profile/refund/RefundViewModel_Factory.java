/*
 * Builds RefundViewModel objects for dependency injection. get() resolves four providers into
 * constructor arguments through newInstance, then supplies the TrackingManager to the finished
 * instance through RefundViewModel_MembersInjector. create() mirrors the constructor, and
 * newInstance on its own yields a view model without the tracking manager.
 */
package dk.lanvenor.app.features.main.profile.refund;

import dagger.internal.Factory;

import dk.lanvenor.app.arch.data.TrackingManager;
import dk.lanvenor.app.core.data.repositories.ZoneMap;
import dk.lanvenor.app.core.usecases.orders.GetOrdersUseCase;
import dk.lanvenor.app.core.usecases.orders.GetRefundAmountUseCase;
import dk.lanvenor.app.core.usecases.orders.RefundOrderUseCase;

import javax.inject.Provider;

public final class RefundViewModel_Factory implements Factory<RefundViewModel> {
  private final Provider<GetRefundAmountUseCase> refundAmountUseCaseProvider;

  private final Provider<RefundOrderUseCase> refundOrderUseCaseProvider;

  private final Provider<GetOrdersUseCase> getOrdersUseCaseProvider;

  private final Provider<ZoneMap> zoneMapProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public RefundViewModel_Factory(Provider<GetRefundAmountUseCase> refundAmountUseCaseProvider,
      Provider<RefundOrderUseCase> refundOrderUseCaseProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider, Provider<ZoneMap> zoneMapProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Only stores the providers; none is called until get().
    this.refundAmountUseCaseProvider = refundAmountUseCaseProvider;
    this.refundOrderUseCaseProvider = refundOrderUseCaseProvider;
    this.getOrdersUseCaseProvider = getOrdersUseCaseProvider;
    this.zoneMapProvider = zoneMapProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public RefundViewModel get() {
    // Providers are asked left to right, refund amount first and zone map last. An exception from
    // any of them stops the build before the tracking manager provider is touched.
    RefundViewModel instance =
        newInstance(refundAmountUseCaseProvider.get(), refundOrderUseCaseProvider.get(), getOrdersUseCaseProvider.get(), zoneMapProvider.get());
    // This must follow construction because the tracking manager is not a constructor argument, so
    // the constructor runs without it.
    RefundViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  public static RefundViewModel_Factory create(
      Provider<GetRefundAmountUseCase> refundAmountUseCaseProvider,
      Provider<RefundOrderUseCase> refundOrderUseCaseProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<ZoneMap> zoneMapProvider, Provider<TrackingManager> trackingManagerProvider) {
    return new RefundViewModel_Factory(refundAmountUseCaseProvider, refundOrderUseCaseProvider, getOrdersUseCaseProvider, zoneMapProvider, trackingManagerProvider);
  }

  /**
   * Takes four arguments only, so callers using this directly must supply the tracking manager
   * themselves.
   */
  public static RefundViewModel newInstance(GetRefundAmountUseCase refundAmountUseCase,
      RefundOrderUseCase refundOrderUseCase, GetOrdersUseCase getOrdersUseCase,
      ZoneMap zoneMap) {
    return new RefundViewModel(refundAmountUseCase, refundOrderUseCase, getOrdersUseCase, zoneMap);
  }
}
