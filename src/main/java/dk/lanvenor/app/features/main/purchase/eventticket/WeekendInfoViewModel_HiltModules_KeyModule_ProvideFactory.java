/*
 * Supplies the WeekendInfoViewModel key string through one shared Factory instance and checks the
 * module method's result for null.
 */
package dk.lanvenor.app.features.main.purchase.eventticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeekendInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WeekendInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WeekendInfoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Holder-class idiom: the instance is created on first use of create, and class initialization
     * makes that creation happen only once.
     */
    private static final WeekendInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WeekendInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
