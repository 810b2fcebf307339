/*
 * Binds the views of the activity_routedetail layout: a CoordinatorLayout root with an app bar, a
 * toolbar, a scroll view and a set of departure, arrival and heading text views. inflate() builds
 * the tree, and bind() looks up each of the eleven child views in turn. It returns a binding only
 * when all of them are present, and otherwise throws with the name of the first one missing. Every
 * view is exposed as a public final field for callers to use.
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

public final class ActivityRoutedetailBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot().
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView routeArrivalLabelTv;

  @NonNull
  public final MaterialTextView routeArrivalTv;

  @NonNull
  public final MaterialTextView routeDepartureLabel;

  @NonNull
  public final MaterialTextView routeDepartureTv;

  @NonNull
  public final MaterialTextView routeHeadingTv;

  @NonNull
  public final LinearLayout routeLl;

  @NonNull
  public final NestedScrollView routeSv;

  @NonNull
  public final Toolbar routeTb;

  /**
   * All twelve views are passed in and stored as they are; the constructor is private, so
   * instances come only from bind().
   */
  private ActivityRoutedetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull View divider, @NonNull MaterialTextView routeArrivalLabelTv,
      @NonNull MaterialTextView routeArrivalTv, @NonNull MaterialTextView routeDepartureLabel,
      @NonNull MaterialTextView routeDepartureTv, @NonNull MaterialTextView routeHeadingTv,
      @NonNull LinearLayout routeLl, @NonNull NestedScrollView routeSv, @NonNull Toolbar routeTb) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.routeArrivalLabelTv = routeArrivalLabelTv;
    this.routeArrivalTv = routeArrivalTv;
    this.routeDepartureLabel = routeDepartureLabel;
    this.routeDepartureTv = routeDepartureTv;
    this.routeHeadingTv = routeHeadingTv;
    this.routeLl = routeLl;
    this.routeSv = routeSv;
    this.routeTb = routeTb;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoutedetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters for the root. Attaching happens after
    // inflation through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_routedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoutedetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in field order, and the block is left at the first null, so id then names
    // that view. For example, if routeSv and routeTb are both absent, the exception names routeSv.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as a plain View, so any view class in the layout with this ID is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.routeArrivalLabelTv;
      MaterialTextView routeArrivalLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (routeArrivalLabelTv == null) {
        break missingId;
      }

      id = R.id.routeArrivalTv;
      MaterialTextView routeArrivalTv = ViewBindings.findChildViewById(rootView, id);
      if (routeArrivalTv == null) {
        break missingId;
      }

      id = R.id.routeDepartureLabel;
      MaterialTextView routeDepartureLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeDepartureLabel == null) {
        break missingId;
      }

      id = R.id.routeDepartureTv;
      MaterialTextView routeDepartureTv = ViewBindings.findChildViewById(rootView, id);
      if (routeDepartureTv == null) {
        break missingId;
      }

      id = R.id.routeHeadingTv;
      MaterialTextView routeHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (routeHeadingTv == null) {
        break missingId;
      }

      id = R.id.routeLl;
      LinearLayout routeLl = ViewBindings.findChildViewById(rootView, id);
      if (routeLl == null) {
        break missingId;
      }

      id = R.id.routeSv;
      NestedScrollView routeSv = ViewBindings.findChildViewById(rootView, id);
      if (routeSv == null) {
        break missingId;
      }

      id = R.id.routeTb;
      // This is the last required view; passing this check means all eleven lookups succeeded.
      Toolbar routeTb = ViewBindings.findChildViewById(rootView, id);
      if (routeTb == null) {
        break missingId;
      }

      // Only the root is cast rather than looked up; if the layout's root element is not a
      // CoordinatorLayout, this throws ClassCastException.
      return new ActivityRoutedetailBinding((CoordinatorLayout) rootView, appBar, constraintLayout,
          divider, routeArrivalLabelTv, routeArrivalTv, routeDepartureLabel, routeDepartureTv,
          routeHeadingTv, routeLl, routeSv, routeTb);
    }
    // getResourceName converts the saved numeric ID into its full resource name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
