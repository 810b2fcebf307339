/*
 * Binds the viewholder_journey_result layout, which has a FrameLayout root, to eight required
 * child views found by id. inflate builds the tree and passes its root to bind. bind checks each
 * child in a fixed order, returns a binding only when every lookup succeeds, and otherwise throws
 * naming the first missing id. Because the fields are final and checked before construction,
 * callers can use them without null checks.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.FlowLayout;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;

public final class ViewholderJourneyResultBinding implements ViewBinding {
  /**
   * The root FrameLayout returned by getRoot. All eight child fields are found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView routeCv;

  @NonNull
  public final MaterialButton routeDetailBtn;

  @NonNull
  public final TextView routeDurationTv;

  @NonNull
  public final TwoStyleTextView routePriceTsTv;

  @NonNull
  public final TextView routeTitleTv;

  @NonNull
  public final AppCompatTextView routeWarningTv;

  @NonNull
  public final MaterialButton selectRouteBtn;

  @NonNull
  public final FlowLayout travelTypesLl;

  private ViewholderJourneyResultBinding(@NonNull FrameLayout rootView, @NonNull CardView routeCv,
      @NonNull MaterialButton routeDetailBtn, @NonNull TextView routeDurationTv,
      @NonNull TwoStyleTextView routePriceTsTv, @NonNull TextView routeTitleTv,
      @NonNull AppCompatTextView routeWarningTv, @NonNull MaterialButton selectRouteBtn,
      @NonNull FlowLayout travelTypesLl) {
    this.rootView = rootView;
    this.routeCv = routeCv;
    this.routeDetailBtn = routeDetailBtn;
    this.routeDurationTv = routeDurationTv;
    this.routePriceTsTv = routePriceTsTv;
    this.routeTitleTv = routeTitleTv;
    this.routeWarningTv = routeWarningTv;
    this.selectRouteBtn = selectRouteBtn;
    this.travelTypesLl = travelTypesLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderJourneyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderJourneyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout parameters and returns the inflated view
    // because attachment is disabled. addView then attaches it if requested, and that step
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.viewholder_journey_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderJourneyResultBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Lookups run in the order the fields are declared, and each break keeps id at the failing
    // lookup. For example, if the first five views are found but routeWarningTv is missing, id is
    // R.id.routeWarningTv, and selectRouteBtn and travelTypesLl are never searched for.
    missingId: {
      id = R.id.routeCv;
      CardView routeCv = ViewBindings.findChildViewById(rootView, id);
      if (routeCv == null) {
        break missingId;
      }

      id = R.id.routeDetailBtn;
      MaterialButton routeDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailBtn == null) {
        break missingId;
      }

      id = R.id.routeDurationTv;
      TextView routeDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (routeDurationTv == null) {
        break missingId;
      }

      id = R.id.routePriceTsTv;
      TwoStyleTextView routePriceTsTv = ViewBindings.findChildViewById(rootView, id);
      if (routePriceTsTv == null) {
        break missingId;
      }

      id = R.id.routeTitleTv;
      TextView routeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (routeTitleTv == null) {
        break missingId;
      }

      id = R.id.routeWarningTv;
      AppCompatTextView routeWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (routeWarningTv == null) {
        break missingId;
      }

      id = R.id.selectRouteBtn;
      MaterialButton selectRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectRouteBtn == null) {
        break missingId;
      }

      id = R.id.travelTypesLl;
      FlowLayout travelTypesLl = ViewBindings.findChildViewById(rootView, id);
      if (travelTypesLl == null) {
        break missingId;
      }

      // The cast to FrameLayout is reached only after all eight children exist. A root of another
      // type then throws ClassCastException instead of the missing-view exception.
      return new ViewholderJourneyResultBinding((FrameLayout) rootView, routeCv, routeDetailBtn,
          routeDurationTv, routePriceTsTv, routeTitleTv, routeWarningTv, selectRouteBtn,
          travelTypesLl);
    }
    // The id is turned into its resource name so the exception text identifies which view the
    // inflated layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
