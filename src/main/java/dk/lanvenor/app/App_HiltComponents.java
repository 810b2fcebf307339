/*
 * Declares the app's dependency-injection graph as a tree of Dagger components. SingletonC is the
 * root. ActivityRetainedC and ServiceC are its children. ActivityC and ViewModelC are children of
 * ActivityRetainedC, FragmentC and ViewC are children of ActivityC, and ViewWithFragmentC is a
 * child of FragmentC. A parent learns of a child only through a small module whose subcomponents
 * attribute names that child and whose @Binds method exposes the child's Builder under the
 * matching Hilt builder type. Because of this, a child can be built only from an existing parent,
 * and it sees every binding of its ancestors but none of its siblings'.
 */
package dk.lanvenor.app;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import dk.lanvenor.app.features.debug.DebugSettingsViewModel_HiltModules;
import dk.lanvenor.app.features.debug.DebugViewModel_HiltModules;
import dk.lanvenor.app.features.departureboards.details.DepartureDetailsViewModel_HiltModules;
import dk.lanvenor.app.features.departureboards.list.DepartureBoardsViewModel_HiltModules;
import dk.lanvenor.app.features.departureboards.settings.DepartureBoardSettingsViewModel_HiltModules;
import dk.lanvenor.app.features.departureboards.setup.SetupDepartureBoardViewModel_HiltModules;
import dk.lanvenor.app.features.departureboards.widgetteaser.WidgetTeaserViewModel_HiltModules;
import dk.lanvenor.app.features.main.DeeplinkViewModel_HiltModules;
import dk.lanvenor.app.features.main.LandingViewModel_HiltModules;
import dk.lanvenor.app.features.main.feedback.FeedBackViewModel_HiltModules;
import dk.lanvenor.app.features.main.messageCenter.AppformationViewModel_HiltModules;
import dk.lanvenor.app.features.main.messageCenter.MessageCenterViewModel_HiltModules;
import dk.lanvenor.app.features.main.messageCenter.MessageDetailViewModel_HiltModules;
import dk.lanvenor.app.features.main.messageCenter.MessageListViewModel_HiltModules;
import dk.lanvenor.app.features.main.messageCenter.notificationsettings.NotificationSettingsViewModel_HiltModules;
import dk.lanvenor.app.features.main.mydot.MyDotViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.ChangePhoneViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.CredicardsViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.DeleteProfileViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.LanguageViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.PermissionViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.ProfileViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.PurchaseDetailViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.PurchaseHistoryViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.UserInfoViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.refund.RefundSelectViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.refund.RefundViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.HomeDrawerViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.MapViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.addonzone.AddonZoneConfigViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.addonzone.AddonZonePickerViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.bicycle.BicycleConfigViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.card.CardConfigViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.card.CardRouteOptionsViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.card.CardRouteViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.card.Commute20ConfigViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.card.Commute20ConfirmViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.card.Commute20InfoViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.card.Commute20SuccessViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.card.ManualZonePickerViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.citypass.CityPassConfigViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.citypass.CityPassTypeViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.eventticket.EventConfigViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.eventticket.EventTypeViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.eventticket.WeekendInfoViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.search.SourceDestViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.ticket.RouteViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.ticket.TicketConfigViewModel_HiltModules;
import dk.lanvenor.app.features.onboarding.login.LoginViewModel_HiltModules;
import dk.lanvenor.app.features.onboarding.restore.RestoreUserViewModel_HiltModules;
import dk.lanvenor.app.features.payment.PaymentViewModel_HiltModules;
import dk.lanvenor.app.features.payment.PincodeViewModel_HiltModules;
import dk.lanvenor.app.features.splash.SplashViewModel_HiltModules;
import dk.lanvenor.app.features.ticketviewer.TicketViewModel_HiltModules;
import dk.lanvenor.app.features.widget.setup.WidgetSetupViewModel_HiltModules;
import dk.lanvenor.app.injection.modules.AppModule;
import dk.lanvenor.app.injection.modules.CoroutinesModule;
import dk.lanvenor.app.injection.modules.DataModule;
import dk.lanvenor.app.injection.modules.DepartureBoardModule;
import dk.lanvenor.app.injection.modules.MapModule;
import dk.lanvenor.app.injection.modules.NStackModule;
import dk.lanvenor.app.injection.modules.RestModule;
import dk.lanvenor.app.injection.modules.TransportationApiModule;

import javax.inject.Singleton;

/**
 * Pure holder: every nested type is an abstract component or a module interface that Dagger reads
 * through its annotations, so the outer class carries no state and no logic of its own.
 */
public final class App_HiltComponents {
  /**
   * The private constructor stops anyone from creating the holder. The nested static types are
   * used directly by qualified name, such as App_HiltComponents.SingletonC.
   */
  private App_HiltComponents() {
  }

  /**
   * Leaf component for views tied to a fragment. It installs no modules and implements no app
   * injector, so all its bindings are inherited from FragmentC and the components above it. It
   * exists in the graph only because FragmentC installs ViewWithFragmentCBuilderModule.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Dagger supplies this builder from inside FragmentC. ViewWithFragmentCBuilderModule binds it
     * as ViewWithFragmentComponentBuilder, the type FragmentC hands out through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Component for fragments and dialogs. Each _GeneratedInjector interface it implements declares
   * the injection method for one fragment or dialog class, so this list names exactly the classes
   * it can inject. Installing ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child.
   * DefaultViewModelFactories.FragmentEntryPoint lets a fragment read the default ViewModel
   * factories from this component. It has no scope annotation, so under Dagger's rules no scoped
   * binding may be installed in it.
   */
  @Subcomponent(
      modules =  ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, dk.lanvenor.app.features.TemplateFragment_GeneratedInjector, dk.lanvenor.app.features.debug.DebugFragment_GeneratedInjector, dk.lanvenor.app.features.debug.DebugSettingsFragment_GeneratedInjector, dk.lanvenor.app.features.departureboards.details.DepartureDetailsFragment_GeneratedInjector, dk.lanvenor.app.features.departureboards.settings.DepartureBoardSettingsFragment_GeneratedInjector, dk.lanvenor.app.features.departureboards.setup.selectdirection.SelectDirectionFragment_GeneratedInjector, dk.lanvenor.app.features.departureboards.setup.selectline.SelectLineFragment_GeneratedInjector, dk.lanvenor.app.features.departureboards.setup.selectnotification.SelectNotificationFragment_GeneratedInjector, dk.lanvenor.app.features.departureboards.setup.selectstop.SelectStationFragment_GeneratedInjector, dk.lanvenor.app.features.departureboards.widgetteaser.WidgetTeaserFragment_GeneratedInjector, dk.lanvenor.app.features.main.LandingFragment_GeneratedInjector, dk.lanvenor.app.features.main.feedback.FeedBackFragment_GeneratedInjector, dk.lanvenor.app.features.main.messageCenter.AppformationDialog_GeneratedInjector, dk.lanvenor.app.features.main.messageCenter.MessageCenterFragment_GeneratedInjector, dk.lanvenor.app.features.main.messageCenter.MessageDetailFragment_GeneratedInjector, dk.lanvenor.app.features.main.messageCenter.MessageListFragment_GeneratedInjector, dk.lanvenor.app.features.main.messageCenter.notificationsettings.NotificationSettingsFragment_GeneratedInjector, dk.lanvenor.app.features.main.mydot.MyDotFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.ChangePhoneFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.CreditcardsFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.DeleteProfileFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.DeleteProfileSuccessFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.LanguageFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.PermissionFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.ProfileFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.PurchaseDetailFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.PurchaseHistoryFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.UserInfoFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.refund.Refund12HourTicketFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.refund.RefundCitypassFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.refund.RefundCommute20Fragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.refund.RefundCommuterCardFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.refund.RefundDisabledFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.refund.RefundEventTicketFragment_GeneratedInjector, dk.lanvenor.app.features.main.profile.refund.RefundSelectFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.HomeDrawerFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.MapContainerFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.PurchaseFlowsFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.RenewValidationDialog_GeneratedInjector, dk.lanvenor.app.features.main.purchase.addonzone.AddonZoneConfigFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.addonzone.AddonZonePickerFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.bicycle.BicycleConfigFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.card.CardConfigFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.card.CardSuggestionPickerFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.card.Commute20ActivationFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.card.Commute20ConfigFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.card.Commute20ConfirmationFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.card.Commute20InfoFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.card.Commute20SuccessFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.card.ManualZonePickerFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.citypass.CityPassConfigFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.citypass.CityPassTypeFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.eventticket.EventConfigFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.eventticket.EventTypeFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.eventticket.WeekendInfoFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.search.SearchLocationFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.search.SourceDestPicker_GeneratedInjector, dk.lanvenor.app.features.main.purchase.ticket.TicketConfigFragment_GeneratedInjector, dk.lanvenor.app.features.main.purchase.ticket.TicketSuggestionPickerFragment_GeneratedInjector, dk.lanvenor.app.features.onboarding.login.LoginFragment_GeneratedInjector, dk.lanvenor.app.features.onboarding.login.SecurityCodeFragment_GeneratedInjector, dk.lanvenor.app.features.onboarding.restore.RestoreUserFragment_GeneratedInjector, dk.lanvenor.app.features.payment.IncludePaymentFragment_GeneratedInjector, dk.lanvenor.app.features.payment.PaymentTypesFragment_GeneratedInjector, dk.lanvenor.app.features.payment.PincodeFragment_GeneratedInjector, dk.lanvenor.app.features.payment.WebPaymentFragment_GeneratedInjector, dk.lanvenor.app.features.web.WebViewFragment_GeneratedInjector {
    // FragmentCBuilderModule, which ActivityC installs, binds this as FragmentComponentBuilder.
    // ActivityC exposes it through FragmentComponentManager.FragmentComponentBuilderEntryPoint, so
    // a FragmentC is only reachable from an ActivityC and inherits that activity's bindings.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views attached directly to an activity rather than to a fragment. It installs
   * nothing and implements no app injector, so its bindings come from ActivityC and above.
   * ViewCBuilderModule in ActivityC is what makes it a child there.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound as ViewComponentBuilder by ViewCBuilderModule and handed out by ActivityC through
     * ViewComponentManager.ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component that constructs ViewModels. Each BindsModule contributes the binding for one
   * ViewModel, and HiltWrapper_HiltViewModelFactory_ViewModelModule adds the library's factory
   * support. HiltViewModelFactory.ViewModelFactoriesEntryPoint is how the factory reads the
   * collected bindings back out of a built ViewModelC. It is a child of ActivityRetainedC, not
   * ActivityC, so a ViewModel can depend on activity-retained and singleton bindings but never on
   * anything bound only in ActivityC. The 56 BindsModule entries here name the same 56 ViewModel
   * holders as the KeyModule entries in ActivityRetainedC, so adding or removing a ViewModel
   * touches both lists.
   */
  @Subcomponent(
      modules =  {
          AddonZoneConfigViewModel_HiltModules.BindsModule.class,
          AddonZonePickerViewModel_HiltModules.BindsModule.class,
          AppformationViewModel_HiltModules.BindsModule.class,
          BicycleConfigViewModel_HiltModules.BindsModule.class,
          CardConfigViewModel_HiltModules.BindsModule.class,
          CardRouteOptionsViewModel_HiltModules.BindsModule.class,
          CardRouteViewModel_HiltModules.BindsModule.class,
          ChangePhoneViewModel_HiltModules.BindsModule.class,
          CityPassConfigViewModel_HiltModules.BindsModule.class,
          CityPassTypeViewModel_HiltModules.BindsModule.class,
          Commute20ConfigViewModel_HiltModules.BindsModule.class,
          Commute20ConfirmViewModel_HiltModules.BindsModule.class,
          Commute20InfoViewModel_HiltModules.BindsModule.class,
          Commute20SuccessViewModel_HiltModules.BindsModule.class,
          CredicardsViewModel_HiltModules.BindsModule.class,
          DebugSettingsViewModel_HiltModules.BindsModule.class,
          DebugViewModel_HiltModules.BindsModule.class,
          DeeplinkViewModel_HiltModules.BindsModule.class,
          DeleteProfileViewModel_HiltModules.BindsModule.class,
          DepartureBoardSettingsViewModel_HiltModules.BindsModule.class,
          DepartureBoardsViewModel_HiltModules.BindsModule.class,
          DepartureDetailsViewModel_HiltModules.BindsModule.class,
          EventConfigViewModel_HiltModules.BindsModule.class,
          EventTypeViewModel_HiltModules.BindsModule.class,
          FastConfigViewModel_HiltModules.BindsModule.class,
          FeedBackViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeDrawerViewModel_HiltModules.BindsModule.class,
          LandingViewModel_HiltModules.BindsModule.class,
          LanguageViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          ManualZonePickerViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          MessageCenterViewModel_HiltModules.BindsModule.class,
          MessageDetailViewModel_HiltModules.BindsModule.class,
          MessageListViewModel_HiltModules.BindsModule.class,
          MyDotViewModel_HiltModules.BindsModule.class,
          NotificationSettingsViewModel_HiltModules.BindsModule.class,
          PaymentViewModel_HiltModules.BindsModule.class,
          PermissionViewModel_HiltModules.BindsModule.class,
          PincodeViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PurchaseDetailViewModel_HiltModules.BindsModule.class,
          PurchaseHistoryViewModel_HiltModules.BindsModule.class,
          RefundSelectViewModel_HiltModules.BindsModule.class,
          RefundViewModel_HiltModules.BindsModule.class,
          RestoreUserViewModel_HiltModules.BindsModule.class,
          RouteViewModel_HiltModules.BindsModule.class,
          SetupDepartureBoardViewModel_HiltModules.BindsModule.class,
          SourceDestViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          TicketConfigViewModel_HiltModules.BindsModule.class,
          TicketViewModel_HiltModules.BindsModule.class,
          UserInfoViewModel_HiltModules.BindsModule.class,
          WeekendInfoViewModel_HiltModules.BindsModule.class,
          WidgetSetupViewModel_HiltModules.BindsModule.class,
          WidgetTeaserViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelCBuilderModule binds this as ViewModelComponentBuilder. That module sits in
    // ActivityRetainedC, so every ViewModelC built from it hangs off one ActivityRetainedC
    // instance and shares that instance's scoped objects.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component for activities. The eight _GeneratedInjector interfaces limit member injection to
   * the activities named there. FragmentCBuilderModule and ViewCBuilderModule make FragmentC and
   * ViewC its children, and the builder entry points from FragmentComponentManager and
   * ViewComponentManager are how those builders are fetched from a live ActivityC. The two
   * HiltWrapper activity modules add library bindings, including the default factories that
   * DefaultViewModelFactories.ActivityEntryPoint exposes. It has no scope annotation, so Dagger
   * rejects any scoped binding installed here.
   */
  @Subcomponent(
      modules =  {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, dk.lanvenor.app.features.main.MainActivity_GeneratedInjector, dk.lanvenor.app.features.main.profile.refund.RefundActivity_GeneratedInjector, dk.lanvenor.app.features.main.purchase.card.CardRouteOptionsActivity_GeneratedInjector, dk.lanvenor.app.features.main.purchase.ticket.RouteDetailActivity_GeneratedInjector, dk.lanvenor.app.features.onboarding.OnboardingActivity_GeneratedInjector, dk.lanvenor.app.features.splash.SplashActivity_GeneratedInjector, dk.lanvenor.app.features.ticketviewer.TicketActivity_GeneratedInjector, dk.lanvenor.app.features.widget.setup.WidgetSetupActivity_GeneratedInjector {
    // ActivityCBuilderModule binds this as ActivityComponentBuilder. That module is installed only
    // in ActivityRetainedC, which exposes it through
    // ActivityComponentManager.ActivityComponentBuilderEntryPoint, so an ActivityC is only
    // reachable from an ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules =  {
          AddonZoneConfigViewModel_HiltModules.KeyModule.class,
          AddonZonePickerViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AppformationViewModel_HiltModules.KeyModule.class,
          BicycleConfigViewModel_HiltModules.KeyModule.class,
          CardConfigViewModel_HiltModules.KeyModule.class,
          CardRouteOptionsViewModel_HiltModules.KeyModule.class,
          CardRouteViewModel_HiltModules.KeyModule.class,
          ChangePhoneViewModel_HiltModules.KeyModule.class,
          CityPassConfigViewModel_HiltModules.KeyModule.class,
          CityPassTypeViewModel_HiltModules.KeyModule.class,
          Commute20ConfigViewModel_HiltModules.KeyModule.class,
          Commute20ConfirmViewModel_HiltModules.KeyModule.class,
          Commute20InfoViewModel_HiltModules.KeyModule.class,
          Commute20SuccessViewModel_HiltModules.KeyModule.class,
          CredicardsViewModel_HiltModules.KeyModule.class,
          DebugSettingsViewModel_HiltModules.KeyModule.class,
          DebugViewModel_HiltModules.KeyModule.class,
          DeeplinkViewModel_HiltModules.KeyModule.class,
          DeleteProfileViewModel_HiltModules.KeyModule.class,
          DepartureBoardSettingsViewModel_HiltModules.KeyModule.class,
          DepartureBoardsViewModel_HiltModules.KeyModule.class,
          DepartureDetailsViewModel_HiltModules.KeyModule.class,
          EventConfigViewModel_HiltModules.KeyModule.class,
          EventTypeViewModel_HiltModules.KeyModule.class,
          FastConfigViewModel_HiltModules.KeyModule.class,
          FeedBackViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeDrawerViewModel_HiltModules.KeyModule.class,
          LandingViewModel_HiltModules.KeyModule.class,
          LanguageViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ManualZonePickerViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          MessageCenterViewModel_HiltModules.KeyModule.class,
          MessageDetailViewModel_HiltModules.KeyModule.class,
          MessageListViewModel_HiltModules.KeyModule.class,
          MyDotViewModel_HiltModules.KeyModule.class,
          NotificationSettingsViewModel_HiltModules.KeyModule.class,
          PaymentViewModel_HiltModules.KeyModule.class,
          PermissionViewModel_HiltModules.KeyModule.class,
          PincodeViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PurchaseDetailViewModel_HiltModules.KeyModule.class,
          PurchaseHistoryViewModel_HiltModules.KeyModule.class,
          RefundSelectViewModel_HiltModules.KeyModule.class,
          RefundViewModel_HiltModules.KeyModule.class,
          RestoreUserViewModel_HiltModules.KeyModule.class,
          RouteViewModel_HiltModules.KeyModule.class,
          SetupDepartureBoardViewModel_HiltModules.KeyModule.class,
          SourceDestViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          TicketConfigViewModel_HiltModules.KeyModule.class,
          TicketViewModel_HiltModules.KeyModule.class,
          UserInfoViewModel_HiltModules.KeyModule.class,
          WeekendInfoViewModel_HiltModules.KeyModule.class,
          WidgetSetupViewModel_HiltModules.KeyModule.class,
          WidgetTeaserViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // ActivityRetainedCBuilderModule in SingletonC binds this as ActivityRetainedComponentBuilder.
    // SingletonC exposes it through
    // HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Component for services, a child of SingletonC through ServiceCBuilderModule.
   * RegintentSer_GeneratedInjector is its only injector, so RegintentSer is the one service class
   * it can inject. It installs no modules, so apart from what its builder supplies, every
   * dependency it injects comes from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent, dk.lanvenor.app.push.RegintentSer_GeneratedInjector {
    /**
     * Bound as ServiceComponentBuilder and handed out by SingletonC through
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint. Each built ServiceC shares the
     * single SingletonC above it.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules =  {
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          CoroutinesModule.class,
          DataModule.class,
          DepartureBoardModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          MapModule.class,
          NStackModule.class,
          RestModule.class,
          TransportationApiModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, dk.lanvenor.app.App_GeneratedInjector, dk.lanvenor.app.core.utilities.TimeChangeReceiver_GeneratedInjector, dk.lanvenor.app.features.widget.DepartureWidgetReceiver_GeneratedInjector {
  }

  /**
   * Installing this module, as FragmentC does, is what makes ViewWithFragmentC a child of that
   * component. Without it, no ViewWithFragmentC.Builder would exist in FragmentC's graph to
   * satisfy its entry point.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, this declares FragmentC as ActivityC's child. Each fragment component
   * therefore inherits the bindings of the activity component it was built from.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets ActivityC satisfy requests for FragmentComponentBuilder, the type its fragment entry
     * point returns, with FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC alongside FragmentCBuilderModule, this declares ViewC as a second child
   * of ActivityC. ViewC and FragmentC are siblings and cannot see each other's bindings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Lets ActivityC satisfy requests for ViewComponentBuilder with ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC. This placement is what makes ViewModelC
   * a sibling of ActivityC and keeps activity-only bindings out of ViewModels.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Lets ActivityRetainedC satisfy requests for ViewModelComponentBuilder with
     * ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Lets ActivityRetainedC satisfy requests for ActivityComponentBuilder, the type returned by
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint, with ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, this declares ActivityRetainedC as a child of the root. That child is
   * the first step from the application graph toward activities and ViewModels.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Lets SingletonC satisfy requests for ActivityRetainedComponentBuilder with
     * ActivityRetainedC.Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, this declares ServiceC as a direct child of the root. Services do not
   * pass through ActivityRetainedC and never see its bindings.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets SingletonC satisfy requests for ServiceComponentBuilder, the type returned by
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint, with ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
