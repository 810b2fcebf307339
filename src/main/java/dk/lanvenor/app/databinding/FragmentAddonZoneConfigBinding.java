/*
 * Gives typed access to the fragment_addon_zone_config layout: a ConstraintLayout root and
 * thirteen child views, among them a terms checkbox, two ProductOptionView rows, a scroll view, a
 * back button and a FragmentContainerView. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each child by id in a fixed order and either builds the binding with
 * all of them or throws on the first one that is absent. Each field is final and set once, so it
 * keeps pointing at the view found at bind time even if the tree changes later.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.ProductOptionView;
import dk.lanvenor.app.features.widgets.TicketIconView;

public final class FragmentAddonZoneConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox addonAcceptTermsCb;

  @NonNull
  public final MaterialTextView addonAcceptTermsTv;

  @NonNull
  public final ProductOptionView addonAdultsPov;

  @NonNull
  public final ProductOptionView addonChildrenPov;

  @NonNull
  public final NestedScrollView addonSv;

  @NonNull
  public final LinearLayout addonTermsLl;

  @NonNull
  public final TextView addonTitleTv;

  @NonNull
  public final MaterialTextView addonValidFromTv;

  @NonNull
  public final TextView addonZoneTv;

  @NonNull
  public final FloatingActionButton backFab;

  /**
   * drawer is found by id with findChildViewById rather than taken from the cast of the root, so
   * it is a separate field from rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout drawer;

  /**
   * bind only checks that this container exists; it does not look at which fragment, if any, it
   * holds.
   */
  @NonNull
  public final FragmentContainerView selectPayment;

  @NonNull
  public final TicketIconView ticketTypeView;

  private FragmentAddonZoneConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox addonAcceptTermsCb, @NonNull MaterialTextView addonAcceptTermsTv,
      @NonNull ProductOptionView addonAdultsPov, @NonNull ProductOptionView addonChildrenPov,
      @NonNull NestedScrollView addonSv, @NonNull LinearLayout addonTermsLl,
      @NonNull TextView addonTitleTv, @NonNull MaterialTextView addonValidFromTv,
      @NonNull TextView addonZoneTv, @NonNull FloatingActionButton backFab,
      @NonNull ConstraintLayout drawer, @NonNull FragmentContainerView selectPayment,
      @NonNull TicketIconView ticketTypeView) {
    this.rootView = rootView;
    this.addonAcceptTermsCb = addonAcceptTermsCb;
    this.addonAcceptTermsTv = addonAcceptTermsTv;
    this.addonAdultsPov = addonAdultsPov;
    this.addonChildrenPov = addonChildrenPov;
    this.addonSv = addonSv;
    this.addonTermsLl = addonTermsLl;
    this.addonTitleTv = addonTitleTv;
    this.addonValidFromTv = addonValidFromTv;
    this.addonZoneTv = addonZoneTv;
    this.backFab = backFab;
    this.drawer = drawer;
    this.selectPayment = selectPayment;
    this.ticketTypeView = ticketTypeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddonZoneConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddonZoneConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent shape the root's layout params
    // while leaving the attaching to the explicit addView; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_addon_zone_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddonZoneConfigBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id in id.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so only one absent view is reported:
      // if both addonSv and backFab are missing, the exception names addonSv because it is checked
      // earlier.
      id = R.id.addonAcceptTermsCb;
      CheckBox addonAcceptTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (addonAcceptTermsCb == null) {
        break missingId;
      }

      id = R.id.addonAcceptTermsTv;
      MaterialTextView addonAcceptTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (addonAcceptTermsTv == null) {
        break missingId;
      }

      id = R.id.addonAdultsPov;
      // addonAdultsPov and addonChildrenPov share a type, so only the id tells them apart; a wrong
      // id would still compile and bind the other row.
      ProductOptionView addonAdultsPov = ViewBindings.findChildViewById(rootView, id);
      if (addonAdultsPov == null) {
        break missingId;
      }

      id = R.id.addonChildrenPov;
      ProductOptionView addonChildrenPov = ViewBindings.findChildViewById(rootView, id);
      if (addonChildrenPov == null) {
        break missingId;
      }

      id = R.id.addonSv;
      NestedScrollView addonSv = ViewBindings.findChildViewById(rootView, id);
      if (addonSv == null) {
        break missingId;
      }

      id = R.id.addonTermsLl;
      LinearLayout addonTermsLl = ViewBindings.findChildViewById(rootView, id);
      if (addonTermsLl == null) {
        break missingId;
      }

      id = R.id.addonTitleTv;
      TextView addonTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addonTitleTv == null) {
        break missingId;
      }

      id = R.id.addonValidFromTv;
      MaterialTextView addonValidFromTv = ViewBindings.findChildViewById(rootView, id);
      if (addonValidFromTv == null) {
        break missingId;
      }

      id = R.id.addonZoneTv;
      TextView addonZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (addonZoneTv == null) {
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

      // Arguments go to the constructor in field order. addonTitleTv and addonZoneTv are both
      // TextView, and addonAcceptTermsTv and addonValidFromTv are both MaterialTextView, so
      // swapping either pair compiles but wires the wrong views.
      return new FragmentAddonZoneConfigBinding((ConstraintLayout) rootView, addonAcceptTermsCb,
          addonAcceptTermsTv, addonAdultsPov, addonChildrenPov, addonSv, addonTermsLl, addonTitleTv,
          addonValidFromTv, addonZoneTv, backFab, drawer, selectPayment, ticketTypeView);
    }
    // getResourceName turns the id left by the failed lookup into the readable name shown in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
