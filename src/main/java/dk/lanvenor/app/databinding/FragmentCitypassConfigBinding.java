/*
 * Binds the views of the city pass configuration layout to typed fields. These cover the title
 * bar, date and time buttons, pass duration toggles, adult and child option views, hours and terms
 * rows, a scroll view, a drawer, and a container for a payment fragment. Callers obtain an
 * instance from inflate, which inflates the layout, optionally attaches it to a parent, and calls
 * bind, or by calling bind on a root they already hold. bind resolves nineteen required children
 * in a fixed order and returns a binding only when every one is present; the first absent id ends
 * the search and is reported in a NullPointerException.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.ProductOptionView;
import dk.lanvenor.app.features.widgets.ToggleGroupView;
import dk.lanvenor.app.features.widgets.TwoStyleButton;

/**
 * Because construction goes only through bind, a caller holding an instance can use every public
 * field without a null check.
 */
public final class FragmentCitypassConfigBinding implements ViewBinding {
  /**
   * This field is the inflated root given to bind, narrowed to ConstraintLayout and handed out
   * only by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cityAcceptTermsCb;

  @NonNull
  public final TextView cityAcceptTermsTv;

  @NonNull
  public final ProductOptionView cityAdultsPov;

  @NonNull
  public final ProductOptionView cityChildrenPov;

  @NonNull
  public final TwoStyleButton cityDateTlb;

  @NonNull
  public final LinearLayout cityHoursLl;

  @NonNull
  public final TextView cityHoursTv;

  @NonNull
  public final MaterialButton cityNavigationBtn;

  @NonNull
  public final ToggleGroupView cityPassDurationTgv;

  @NonNull
  public final LinearLayout cityTermsLl;

  @NonNull
  public final TwoStyleButton cityTimeTlb;

  /**
   * This is a ConstraintLayout nested under the root, distinct from rootView itself; it was found
   * by searching below the root.
   */
  @NonNull
  public final ConstraintLayout cityTitleBar;

  @NonNull
  public final MaterialTextView cityTitleTv;

  @NonNull
  public final TextView cityTypeTv;

  @NonNull
  public final MaterialTextView cityValidLblTv;

  @NonNull
  public final MaterialTextView cityZoneIntervalTv;

  @NonNull
  public final ConstraintLayout drawer;

  @NonNull
  public final NestedScrollView eventSv;

  /**
   * Only the container view is bound here. Whatever fragment is placed in it is reached through
   * the fragment system, not through this binding.
   */
  @NonNull
  public final FragmentContainerView selectPayment;

  /**
   * The constructor is private so that only bind, after checking all nineteen lookups for null,
   * can create a binding.
   */
  private FragmentCitypassConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cityAcceptTermsCb, @NonNull TextView cityAcceptTermsTv,
      @NonNull ProductOptionView cityAdultsPov, @NonNull ProductOptionView cityChildrenPov,
      @NonNull TwoStyleButton cityDateTlb, @NonNull LinearLayout cityHoursLl,
      @NonNull TextView cityHoursTv, @NonNull MaterialButton cityNavigationBtn,
      @NonNull ToggleGroupView cityPassDurationTgv, @NonNull LinearLayout cityTermsLl,
      @NonNull TwoStyleButton cityTimeTlb, @NonNull ConstraintLayout cityTitleBar,
      @NonNull MaterialTextView cityTitleTv, @NonNull TextView cityTypeTv,
      @NonNull MaterialTextView cityValidLblTv, @NonNull MaterialTextView cityZoneIntervalTv,
      @NonNull ConstraintLayout drawer, @NonNull NestedScrollView eventSv,
      @NonNull FragmentContainerView selectPayment) {
    this.rootView = rootView;
    this.cityAcceptTermsCb = cityAcceptTermsCb;
    this.cityAcceptTermsTv = cityAcceptTermsTv;
    this.cityAdultsPov = cityAdultsPov;
    this.cityChildrenPov = cityChildrenPov;
    this.cityDateTlb = cityDateTlb;
    this.cityHoursLl = cityHoursLl;
    this.cityHoursTv = cityHoursTv;
    this.cityNavigationBtn = cityNavigationBtn;
    this.cityPassDurationTgv = cityPassDurationTgv;
    this.cityTermsLl = cityTermsLl;
    this.cityTimeTlb = cityTimeTlb;
    this.cityTitleBar = cityTitleBar;
    this.cityTitleTv = cityTitleTv;
    this.cityTypeTv = cityTypeTv;
    this.cityValidLblTv = cityValidLblTv;
    this.cityZoneIntervalTv = cityZoneIntervalTv;
    this.drawer = drawer;
    this.eventSv = eventSv;
    this.selectPayment = selectPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCitypassConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container;
    // the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCitypassConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent is used only to build layout params for the root, and
    // the optional attach happens explicitly just after, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_citypass_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitypassConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Before each lookup, id is set to the view about to be searched, so a break exits with the id
    // of the first missing view. For example, if the first eighteen lookups succeed and
    // selectPayment is absent, id holds R.id.selectPayment and the exception names it.
    missingId: {
      id = R.id.cityAcceptTermsCb;
      // findChildViewById walks the root's children in order and searches each subtree, so the
      // root itself never matches and, if two views share an id, the first one reached is bound. A
      // view of another class under this id throws ClassCastException at this assignment.
      CheckBox cityAcceptTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (cityAcceptTermsCb == null) {
        break missingId;
      }

      id = R.id.cityAcceptTermsTv;
      TextView cityAcceptTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (cityAcceptTermsTv == null) {
        break missingId;
      }

      id = R.id.cityAdultsPov;
      ProductOptionView cityAdultsPov = ViewBindings.findChildViewById(rootView, id);
      if (cityAdultsPov == null) {
        break missingId;
      }

      id = R.id.cityChildrenPov;
      ProductOptionView cityChildrenPov = ViewBindings.findChildViewById(rootView, id);
      if (cityChildrenPov == null) {
        break missingId;
      }

      id = R.id.cityDateTlb;
      TwoStyleButton cityDateTlb = ViewBindings.findChildViewById(rootView, id);
      if (cityDateTlb == null) {
        break missingId;
      }

      id = R.id.cityHoursLl;
      LinearLayout cityHoursLl = ViewBindings.findChildViewById(rootView, id);
      if (cityHoursLl == null) {
        break missingId;
      }

      id = R.id.cityHoursTv;
      TextView cityHoursTv = ViewBindings.findChildViewById(rootView, id);
      if (cityHoursTv == null) {
        break missingId;
      }

      id = R.id.cityNavigationBtn;
      MaterialButton cityNavigationBtn = ViewBindings.findChildViewById(rootView, id);
      if (cityNavigationBtn == null) {
        break missingId;
      }

      id = R.id.cityPassDurationTgv;
      ToggleGroupView cityPassDurationTgv = ViewBindings.findChildViewById(rootView, id);
      if (cityPassDurationTgv == null) {
        break missingId;
      }

      id = R.id.cityTermsLl;
      LinearLayout cityTermsLl = ViewBindings.findChildViewById(rootView, id);
      if (cityTermsLl == null) {
        break missingId;
      }

      id = R.id.cityTimeTlb;
      TwoStyleButton cityTimeTlb = ViewBindings.findChildViewById(rootView, id);
      if (cityTimeTlb == null) {
        break missingId;
      }

      id = R.id.cityTitleBar;
      ConstraintLayout cityTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (cityTitleBar == null) {
        break missingId;
      }

      id = R.id.cityTitleTv;
      MaterialTextView cityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTitleTv == null) {
        break missingId;
      }

      id = R.id.cityTypeTv;
      TextView cityTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTypeTv == null) {
        break missingId;
      }

      id = R.id.cityValidLblTv;
      MaterialTextView cityValidLblTv = ViewBindings.findChildViewById(rootView, id);
      if (cityValidLblTv == null) {
        break missingId;
      }

      id = R.id.cityZoneIntervalTv;
      MaterialTextView cityZoneIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (cityZoneIntervalTv == null) {
        break missingId;
      }

      id = R.id.drawer;
      ConstraintLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.eventSv;
      NestedScrollView eventSv = ViewBindings.findChildViewById(rootView, id);
      if (eventSv == null) {
        break missingId;
      }

      id = R.id.selectPayment;
      FragmentContainerView selectPayment = ViewBindings.findChildViewById(rootView, id);
      if (selectPayment == null) {
        break missingId;
      }

      // This line is reached only when none of the nineteen lookups returned null. The cast fails
      // with ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new FragmentCitypassConfigBinding((ConstraintLayout) rootView, cityAcceptTermsCb,
          cityAcceptTermsTv, cityAdultsPov, cityChildrenPov, cityDateTlb, cityHoursLl, cityHoursTv,
          cityNavigationBtn, cityPassDurationTgv, cityTermsLl, cityTimeTlb, cityTitleBar,
          cityTitleTv, cityTypeTv, cityValidLblTv, cityZoneIntervalTv, drawer, eventSv,
          selectPayment);
    }
    // This code runs only after a break. getResourceName turns the stored integer id into a name
    // such as one ending in id/cityTimeTlb, so the message points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by throwing, so bind never returns null or a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
