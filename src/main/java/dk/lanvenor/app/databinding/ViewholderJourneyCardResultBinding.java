/*
 * Binds the viewholder_journey_card_result layout, which has a FrameLayout root, to eight child
 * views found by id. inflate builds the tree and delegates to bind. bind resolves the children in
 * a fixed order and builds the binding only once all eight are found, so every public field is
 * non-null for the life of the object. Callers reach the card's buttons and text views through
 * these fields and the whole card through getRoot.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.FlowLayout;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;

public final class ViewholderJourneyCardResultBinding implements ViewBinding {
  /**
   * The FrameLayout returned by getRoot. The eight child fields are all found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cardRouteCl;

  @NonNull
  public final CardView cardRouteCv;

  @NonNull
  public final MaterialButton cardRouteDetailBtn;

  @NonNull
  public final TwoStyleTextView cardRoutePriceTsTv;

  @NonNull
  public final FlowLayout cardZonesLl;

  @NonNull
  public final TextView routeDurationTv;

  @NonNull
  public final TextView routeTitleTv;

  @NonNull
  public final MaterialButton selectRouteBtn;

  private ViewholderJourneyCardResultBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cardRouteCl, @NonNull CardView cardRouteCv,
      @NonNull MaterialButton cardRouteDetailBtn, @NonNull TwoStyleTextView cardRoutePriceTsTv,
      @NonNull FlowLayout cardZonesLl, @NonNull TextView routeDurationTv,
      @NonNull TextView routeTitleTv, @NonNull MaterialButton selectRouteBtn) {
    this.rootView = rootView;
    this.cardRouteCl = cardRouteCl;
    this.cardRouteCv = cardRouteCv;
    this.cardRouteDetailBtn = cardRouteDetailBtn;
    this.cardRoutePriceTsTv = cardRoutePriceTsTv;
    this.cardZonesLl = cardZonesLl;
    this.routeDurationTv = routeDurationTv;
    this.routeTitleTv = routeTitleTv;
    this.selectRouteBtn = selectRouteBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderJourneyCardResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderJourneyCardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated view rather than the parent. The parent
    // still supplies layout parameters, and the explicit addView attaches the view only on
    // request, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.viewholder_journey_card_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderJourneyCardResultBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // A missing view breaks out of this block with id set to that view's id. Reaching the return
    // means all eight lookups succeeded, so the code after the block runs only on a miss. For
    // example, if cardRouteCl and cardRouteCv exist but cardRouteDetailBtn does not, the loop
    // stops at the third lookup and the remaining five are never tried.
    missingId: {
      id = R.id.cardRouteCl;
      ConstraintLayout cardRouteCl = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteCl == null) {
        break missingId;
      }

      id = R.id.cardRouteCv;
      CardView cardRouteCv = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteCv == null) {
        break missingId;
      }

      id = R.id.cardRouteDetailBtn;
      MaterialButton cardRouteDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardRouteDetailBtn == null) {
        break missingId;
      }

      id = R.id.cardRoutePriceTsTv;
      TwoStyleTextView cardRoutePriceTsTv = ViewBindings.findChildViewById(rootView, id);
      if (cardRoutePriceTsTv == null) {
        break missingId;
      }

      id = R.id.cardZonesLl;
      FlowLayout cardZonesLl = ViewBindings.findChildViewById(rootView, id);
      if (cardZonesLl == null) {
        break missingId;
      }

      id = R.id.routeDurationTv;
      TextView routeDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (routeDurationTv == null) {
        break missingId;
      }

      id = R.id.routeTitleTv;
      TextView routeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (routeTitleTv == null) {
        break missingId;
      }

      id = R.id.selectRouteBtn;
      MaterialButton selectRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectRouteBtn == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. The cast runs only after every child is found, so a wrong
      // root type with all children present throws ClassCastException rather than the missing-view
      // exception.
      return new ViewholderJourneyCardResultBinding((FrameLayout) rootView, cardRouteCl, cardRouteCv,
          cardRouteDetailBtn, cardRoutePriceTsTv, cardZonesLl, routeDurationTv, routeTitleTv,
          selectRouteBtn);
    }
    // getResourceName gives the full name of the id in package:type/entry form. For example, the
    // name ends in id/selectRouteBtn when that button is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
