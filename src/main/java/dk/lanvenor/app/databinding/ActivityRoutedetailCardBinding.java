/*
 * Wraps the inflated activity_routedetail_card layout, holding its CoordinatorLayout root and
 * eight views found by id under it, so callers use typed fields instead of repeated lookups.
 * Control runs from either inflate overload into bind, which resolves every id in turn and only
 * then calls the private constructor, so a built binding never holds a missing view. A layout
 * without one of the required ids makes bind throw a NullPointerException naming that id, and a
 * root of another type makes its cast fail.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class ActivityRoutedetailCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's root so callers need no
   * cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialTextView cardRouteDepartureCountTv;

  @NonNull
  public final MaterialTextView cardRouteDepartureLabel;

  @NonNull
  public final MaterialTextView cardRouteHeadingTv;

  @NonNull
  public final LinearLayout cardRouteLl;

  @NonNull
  public final NestedScrollView cardRouteSv;

  @NonNull
  public final Toolbar cardRouteTb;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Private so every instance comes through bind, which has already checked each argument against
   * the layout.
   */
  private ActivityRoutedetailCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialTextView cardRouteDepartureCountTv,
      @NonNull MaterialTextView cardRouteDepartureLabel,
      @NonNull MaterialTextView cardRouteHeadingTv, @NonNull LinearLayout cardRouteLl,
      @NonNull NestedScrollView cardRouteSv, @NonNull Toolbar cardRouteTb,
      @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardRouteDepartureCountTv = cardRouteDepartureCountTv;
    this.cardRouteDepartureLabel = cardRouteDepartureLabel;
    this.cardRouteHeadingTv = cardRouteHeadingTv;
    this.cardRouteLl = cardRouteLl;
    this.cardRouteSv = cardRouteSv;
    this.cardRouteTb = cardRouteTb;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoutedetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new view gets no parent layout params and is not attached; the caller
    // adds getRoot() where it wants it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutedetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // suited to it, while adding the view is left to the next step; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_routedetail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoutedetailCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported below.
    int id;
    // Lookups run in field order and stop at the first miss, so only that miss is reported: if
    // cardRouteHeadingTv and cardRouteTb are both absent, the exception names cardRouteHeadingTv.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cardRouteDepartureCountTv;
      MaterialTextView cardRouteDepartureCountTv = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteDepartureCountTv == null) {
        break missingId;
      }

      id = R.id.cardRouteDepartureLabel;
      MaterialTextView cardRouteDepartureLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteDepartureLabel == null) {
        break missingId;
      }

      id = R.id.cardRouteHeadingTv;
      MaterialTextView cardRouteHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteHeadingTv == null) {
        break missingId;
      }

      id = R.id.cardRouteLl;
      LinearLayout cardRouteLl = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteLl == null) {
        break missingId;
      }

      id = R.id.cardRouteSv;
      NestedScrollView cardRouteSv = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteSv == null) {
        break missingId;
      }

      id = R.id.cardRouteTb;
      Toolbar cardRouteTb = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteTb == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root throws
      // ClassCastException here even after all eight lookups succeeded.
      return new ActivityRoutedetailCardBinding((CoordinatorLayout) rootView, appBar,
          cardRouteDepartureCountTv, cardRouteDepartureLabel, cardRouteHeadingTv, cardRouteLl,
          cardRouteSv, cardRouteTb, constraintLayout);
    }
    // id still holds the last value assigned before the break, which is the id not found;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
