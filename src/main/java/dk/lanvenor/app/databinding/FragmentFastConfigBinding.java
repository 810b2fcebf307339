/*
 * Holds typed references to the seventeen views of the fragment_fast_config layout. inflate builds
 * the view tree and then hands its root to bind, and bind can also be called on a root that is
 * already inflated. bind finds each child by id in a fixed order and stops at the first id with no
 * view, throwing a NullPointerException that names it. An instance only exists once all lookups
 * have succeeded, so every field is non-null, and it stays bound to that single view tree.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.ProductOptionView;
import dk.lanvenor.app.features.widgets.TicketIconView;
import dk.lanvenor.app.features.widgets.ToggleGroupView;

public final class FragmentFastConfigBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView addonSv;

  @NonNull
  public final FloatingActionButton backFab;

  @NonNull
  public final ConstraintLayout drawer;

  @NonNull
  public final CheckBox fastAcceptTermsCb;

  @NonNull
  public final MaterialTextView fastAcceptTermsTv;

  /**
   * The four ProductOptionView fields are app widget types; a view of another class under one of
   * these ids makes bind throw ClassCastException at that assignment.
   */
  @NonNull
  public final ProductOptionView fastAdultsPov;

  @NonNull
  public final ProductOptionView fastBicyclePov;

  @NonNull
  public final ProductOptionView fastChildrenPov;

  @NonNull
  public final ProductOptionView fastDsbFirstPov;

  @NonNull
  public final LinearLayout fastTermsLl;

  @NonNull
  public final MaterialTextView fastTitleTv;

  @NonNull
  public final MaterialTextView fastValidFromTv;

  @NonNull
  public final MaterialTextView fastZoneTv;

  @NonNull
  public final MaterialTextView fastZonesLbl;

  @NonNull
  public final ToggleGroupView fastZonesTgv;

  /**
   * Only the container view is found here; any fragment placed inside it is not reachable through
   * this binding.
   */
  @NonNull
  public final FragmentContainerView selectPayment;

  @NonNull
  public final TicketIconView ticketTypeView;

  /**
   * Reached only from bind once every lookup returned a view; the argument order must match the
   * parameter list.
   */
  private FragmentFastConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView addonSv, @NonNull FloatingActionButton backFab,
      @NonNull ConstraintLayout drawer, @NonNull CheckBox fastAcceptTermsCb,
      @NonNull MaterialTextView fastAcceptTermsTv, @NonNull ProductOptionView fastAdultsPov,
      @NonNull ProductOptionView fastBicyclePov, @NonNull ProductOptionView fastChildrenPov,
      @NonNull ProductOptionView fastDsbFirstPov, @NonNull LinearLayout fastTermsLl,
      @NonNull MaterialTextView fastTitleTv, @NonNull MaterialTextView fastValidFromTv,
      @NonNull MaterialTextView fastZoneTv, @NonNull MaterialTextView fastZonesLbl,
      @NonNull ToggleGroupView fastZonesTgv, @NonNull FragmentContainerView selectPayment,
      @NonNull TicketIconView ticketTypeView) {
    this.rootView = rootView;
    this.addonSv = addonSv;
    this.backFab = backFab;
    this.drawer = drawer;
    this.fastAcceptTermsCb = fastAcceptTermsCb;
    this.fastAcceptTermsTv = fastAcceptTermsTv;
    this.fastAdultsPov = fastAdultsPov;
    this.fastBicyclePov = fastBicyclePov;
    this.fastChildrenPov = fastChildrenPov;
    this.fastDsbFirstPov = fastDsbFirstPov;
    this.fastTermsLl = fastTermsLl;
    this.fastTitleTv = fastTitleTv;
    this.fastValidFromTv = fastValidFromTv;
    this.fastZoneTv = fastZoneTv;
    this.fastZonesLbl = fastZonesLbl;
    this.fastZonesTgv = fastZonesTgv;
    this.selectPayment = selectPayment;
    this.ticketTypeView = ticketTypeView;
  }

  /**
   * The outermost view of the layout, for the caller to display or attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved, and attaching is
   * left to the caller.
   */
  @NonNull
  public static FragmentFastConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFastConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent, which bind would
    // then get instead of the layout root; a non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_fast_config, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFastConfigBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that failed.
    int id;
    // Success returns from within the block; each break falls through to the exception below.
    missingId: {
      id = R.id.addonSv;
      NestedScrollView addonSv = ViewBindings.findChildViewById(rootView, id);
      if (addonSv == null) {
        break missingId;
      }

      id = R.id.backFab;
      FloatingActionButton backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
        break missingId;
      }

      id = R.id.drawer;
      ConstraintLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.fastAcceptTermsCb;
      CheckBox fastAcceptTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (fastAcceptTermsCb == null) {
        break missingId;
      }

      id = R.id.fastAcceptTermsTv;
      MaterialTextView fastAcceptTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (fastAcceptTermsTv == null) {
        break missingId;
      }

      id = R.id.fastAdultsPov;
      ProductOptionView fastAdultsPov = ViewBindings.findChildViewById(rootView, id);
      if (fastAdultsPov == null) {
        break missingId;
      }

      id = R.id.fastBicyclePov;
      ProductOptionView fastBicyclePov = ViewBindings.findChildViewById(rootView, id);
      if (fastBicyclePov == null) {
        break missingId;
      }

      id = R.id.fastChildrenPov;
      ProductOptionView fastChildrenPov = ViewBindings.findChildViewById(rootView, id);
      if (fastChildrenPov == null) {
        break missingId;
      }

      id = R.id.fastDsbFirstPov;
      ProductOptionView fastDsbFirstPov = ViewBindings.findChildViewById(rootView, id);
      if (fastDsbFirstPov == null) {
        break missingId;
      }

      id = R.id.fastTermsLl;
      LinearLayout fastTermsLl = ViewBindings.findChildViewById(rootView, id);
      if (fastTermsLl == null) {
        break missingId;
      }

      id = R.id.fastTitleTv;
      MaterialTextView fastTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fastTitleTv == null) {
        break missingId;
      }

      id = R.id.fastValidFromTv;
      MaterialTextView fastValidFromTv = ViewBindings.findChildViewById(rootView, id);
      if (fastValidFromTv == null) {
        break missingId;
      }

      id = R.id.fastZoneTv;
      MaterialTextView fastZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (fastZoneTv == null) {
        break missingId;
      }

      id = R.id.fastZonesLbl;
      MaterialTextView fastZonesLbl = ViewBindings.findChildViewById(rootView, id);
      if (fastZonesLbl == null) {
        break missingId;
      }

      id = R.id.fastZonesTgv;
      ToggleGroupView fastZonesTgv = ViewBindings.findChildViewById(rootView, id);
      if (fastZonesTgv == null) {
        break missingId;
      }

      id = R.id.selectPayment;
      FragmentContainerView selectPayment = ViewBindings.findChildViewById(rootView, id);
      if (selectPayment == null) {
        break missingId;
      }

      id = R.id.ticketTypeView;
      TicketIconView ticketTypeView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, after all lookups
      // have passed.
      return new FragmentFastConfigBinding((ConstraintLayout) rootView, addonSv, backFab, drawer,
          fastAcceptTermsCb, fastAcceptTermsTv, fastAdultsPov, fastBicyclePov, fastChildrenPov,
          fastDsbFirstPov, fastTermsLl, fastTitleTv, fastValidFromTv, fastZoneTv, fastZonesLbl,
          fastZonesTgv, selectPayment, ticketTypeView);
    }
    // Example: if backFab is absent, the addonSv lookup succeeds, id is left at R.id.backFab, and
    // the message ends with that id's full package:id/backFab name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
