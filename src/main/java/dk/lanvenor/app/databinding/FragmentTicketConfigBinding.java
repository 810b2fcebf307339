/*
 * Wraps the views of the ticket configuration layout in one object, so callers reach each child
 * through a typed field instead of looking it up again. Both inflate overloads end in bind, and
 * callers can also call bind directly on a view they already have. bind looks up every required
 * child by id in a fixed order and passes them all to the private constructor. A missing child
 * stops the lookups and raises an exception naming that id, so an instance exists only when every
 * field was found. The included source/destination layout is held as its own
 * IncludeSourceDestBinding, not as a plain view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import dk.lanvenor.app.core.designsystem.widgets.Divider;
import dk.lanvenor.app.features.widgets.ProductOptionView;
import dk.lanvenor.app.features.widgets.SrcDstIndicatorView;
import dk.lanvenor.app.features.widgets.TicketIconView;

public final class FragmentTicketConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox acceptTermsCb;

  @NonNull
  public final MaterialTextView acceptTermsTv;

  @NonNull
  public final NestedScrollView addonSv;

  @NonNull
  public final ProductOptionView adultsPov;

  @NonNull
  public final FloatingActionButton backFab;

  @NonNull
  public final ProductOptionView childrenPov;

  @NonNull
  public final ConstraintLayout drawer;

  @NonNull
  public final LinearLayout dsbFirstContainer;

  @NonNull
  public final ProductOptionView dsbFirstPov;

  @NonNull
  public final TextView dsbFirstWarningTv;

  @NonNull
  public final Divider firstSepV;

  @NonNull
  public final FragmentContainerView selectPayment;

  @NonNull
  public final SrcDstIndicatorView srcDstIndicatorV;

  @NonNull
  public final LinearLayout termsLl;

  @NonNull
  public final FrameLayout ticketHeaderFl;

  /**
   * Holds the binding of the included layout rather than the include's root view, so the include's
   * own children are reached through this nested object.
   */
  @NonNull
  public final IncludeSourceDestBinding ticketSrcDstInclude;

  @NonNull
  public final TicketIconView ticketTypeView;

  @NonNull
  public final MaterialTextView ticketValidFromTv;

  private FragmentTicketConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox acceptTermsCb, @NonNull MaterialTextView acceptTermsTv,
      @NonNull NestedScrollView addonSv, @NonNull ProductOptionView adultsPov,
      @NonNull FloatingActionButton backFab, @NonNull ProductOptionView childrenPov,
      @NonNull ConstraintLayout drawer, @NonNull LinearLayout dsbFirstContainer,
      @NonNull ProductOptionView dsbFirstPov, @NonNull TextView dsbFirstWarningTv,
      @NonNull Divider firstSepV, @NonNull FragmentContainerView selectPayment,
      @NonNull SrcDstIndicatorView srcDstIndicatorV, @NonNull LinearLayout termsLl,
      @NonNull FrameLayout ticketHeaderFl, @NonNull IncludeSourceDestBinding ticketSrcDstInclude,
      @NonNull TicketIconView ticketTypeView, @NonNull MaterialTextView ticketValidFromTv) {
    this.rootView = rootView;
    this.acceptTermsCb = acceptTermsCb;
    this.acceptTermsTv = acceptTermsTv;
    this.addonSv = addonSv;
    this.adultsPov = adultsPov;
    this.backFab = backFab;
    this.childrenPov = childrenPov;
    this.drawer = drawer;
    this.dsbFirstContainer = dsbFirstContainer;
    this.dsbFirstPov = dsbFirstPov;
    this.dsbFirstWarningTv = dsbFirstWarningTv;
    this.firstSepV = firstSepV;
    this.selectPayment = selectPayment;
    this.srcDstIndicatorV = srcDstIndicatorV;
    this.termsLl = termsLl;
    this.ticketHeaderFl = ticketHeaderFl;
    this.ticketSrcDstInclude = ticketSrcDstInclude;
    this.ticketTypeView = ticketTypeView;
    this.ticketValidFromTv = ticketValidFromTv;
  }

  /**
   * No lookup happens here; this returns the same root that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentTicketConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentTicketConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the root. The add, if requested, happens next and before bind, so bind sees the same
    // view either way.
    View root = inflater.inflate(R.layout.fragment_ticket_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. Children are searched for by id under
   * rootView, and the first one that is absent ends the search.
   */
  @NonNull
  public static FragmentTicketConfigBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was not found.
      id = R.id.acceptTermsCb;
      CheckBox acceptTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsCb == null) {
        break missingId;
      }

      id = R.id.acceptTermsTv;
      MaterialTextView acceptTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsTv == null) {
        break missingId;
      }

      id = R.id.addonSv;
      NestedScrollView addonSv = ViewBindings.findChildViewById(rootView, id);
      if (addonSv == null) {
        break missingId;
      }

      id = R.id.adultsPov;
      ProductOptionView adultsPov = ViewBindings.findChildViewById(rootView, id);
      if (adultsPov == null) {
        break missingId;
      }

      id = R.id.backFab;
      FloatingActionButton backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
        break missingId;
      }

      id = R.id.childrenPov;
      ProductOptionView childrenPov = ViewBindings.findChildViewById(rootView, id);
      if (childrenPov == null) {
        break missingId;
      }

      id = R.id.drawer;
      ConstraintLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.dsbFirstContainer;
      LinearLayout dsbFirstContainer = ViewBindings.findChildViewById(rootView, id);
      if (dsbFirstContainer == null) {
        break missingId;
      }

      id = R.id.dsbFirstPov;
      ProductOptionView dsbFirstPov = ViewBindings.findChildViewById(rootView, id);
      if (dsbFirstPov == null) {
        break missingId;
      }

      id = R.id.dsbFirstWarningTv;
      TextView dsbFirstWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (dsbFirstWarningTv == null) {
        break missingId;
      }

      id = R.id.firstSepV;
      Divider firstSepV = ViewBindings.findChildViewById(rootView, id);
      if (firstSepV == null) {
        break missingId;
      }

      id = R.id.selectPayment;
      FragmentContainerView selectPayment = ViewBindings.findChildViewById(rootView, id);
      if (selectPayment == null) {
        break missingId;
      }

      id = R.id.srcDstIndicatorV;
      SrcDstIndicatorView srcDstIndicatorV = ViewBindings.findChildViewById(rootView, id);
      if (srcDstIndicatorV == null) {
        break missingId;
      }

      id = R.id.termsLl;
      LinearLayout termsLl = ViewBindings.findChildViewById(rootView, id);
      if (termsLl == null) {
        break missingId;
      }

      id = R.id.ticketHeaderFl;
      FrameLayout ticketHeaderFl = ViewBindings.findChildViewById(rootView, id);
      if (ticketHeaderFl == null) {
        break missingId;
      }

      id = R.id.ticketSrcDstInclude;
      // The include is fetched as a plain View because only its presence is checked here.
      // IncludeSourceDestBinding.bind then checks its inner children, and that runs before
      // ticketTypeView and ticketValidFromTv are looked up.
      View ticketSrcDstInclude = ViewBindings.findChildViewById(rootView, id);
      if (ticketSrcDstInclude == null) {
        break missingId;
      }
      IncludeSourceDestBinding binding_ticketSrcDstInclude = IncludeSourceDestBinding.bind(ticketSrcDstInclude);

      id = R.id.ticketTypeView;
      TicketIconView ticketTypeView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeView == null) {
        break missingId;
      }

      id = R.id.ticketValidFromTv;
      MaterialTextView ticketValidFromTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketValidFromTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded, in the order the constructor takes them.
      return new FragmentTicketConfigBinding((ConstraintLayout) rootView, acceptTermsCb,
          acceptTermsTv, addonSv, adultsPov, backFab, childrenPov, drawer, dsbFirstContainer,
          dsbFirstPov, dsbFirstWarningTv, firstSepV, selectPayment, srcDstIndicatorV, termsLl,
          ticketHeaderFl, binding_ticketSrcDstInclude, ticketTypeView, ticketValidFromTv);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, a missing
    // backFab gives a message ending in ":id/backFab", with the app's package in front.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
