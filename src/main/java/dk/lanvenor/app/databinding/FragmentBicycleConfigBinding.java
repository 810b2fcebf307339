/*
 * Gives typed access to the fragment_bicycle_config layout: a ConstraintLayout root and thirteen
 * child views, among them a back button, a terms checkbox with its text, a ProductOptionView, a
 * scroll view, several text views and a FragmentContainerView. The inflate overloads inflate the
 * layout and pass its root to bind, which is also the entry point for a view that is already
 * inflated. bind looks up the children by id in a fixed order and returns a binding only when all
 * of them exist; otherwise it throws for the first one that is absent.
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

public final class FragmentBicycleConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton backFab;

  @NonNull
  public final CheckBox bicycleAcceptTermsCb;

  @NonNull
  public final MaterialTextView bicycleAcceptTermsTv;

  /**
   * bicycleContainer and bicycleTermsLl are both LinearLayout; only the ids that bind uses tell
   * them apart.
   */
  @NonNull
  public final LinearLayout bicycleContainer;

  @NonNull
  public final ProductOptionView bicyclePov;

  @NonNull
  public final NestedScrollView bicycleSv;

  @NonNull
  public final LinearLayout bicycleTermsLl;

  @NonNull
  public final TextView bicycleTitleTv;

  @NonNull
  public final MaterialTextView bicycleValidFromTv;

  @NonNull
  public final MaterialTextView bicycleWarningTv;

  @NonNull
  public final TextView bicycleZoneIntervalTv;

  /**
   * A child ConstraintLayout found by id and held apart from rootView, which bind gets by casting
   * the root.
   */
  @NonNull
  public final ConstraintLayout drawer;

  @NonNull
  public final FragmentContainerView selectPayment;

  private FragmentBicycleConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton backFab, @NonNull CheckBox bicycleAcceptTermsCb,
      @NonNull MaterialTextView bicycleAcceptTermsTv, @NonNull LinearLayout bicycleContainer,
      @NonNull ProductOptionView bicyclePov, @NonNull NestedScrollView bicycleSv,
      @NonNull LinearLayout bicycleTermsLl, @NonNull TextView bicycleTitleTv,
      @NonNull MaterialTextView bicycleValidFromTv, @NonNull MaterialTextView bicycleWarningTv,
      @NonNull TextView bicycleZoneIntervalTv, @NonNull ConstraintLayout drawer,
      @NonNull FragmentContainerView selectPayment) {
    this.rootView = rootView;
    this.backFab = backFab;
    this.bicycleAcceptTermsCb = bicycleAcceptTermsCb;
    this.bicycleAcceptTermsTv = bicycleAcceptTermsTv;
    this.bicycleContainer = bicycleContainer;
    this.bicyclePov = bicyclePov;
    this.bicycleSv = bicycleSv;
    this.bicycleTermsLl = bicycleTermsLl;
    this.bicycleTitleTv = bicycleTitleTv;
    this.bicycleValidFromTv = bicycleValidFromTv;
    this.bicycleWarningTv = bicycleWarningTv;
    this.bicycleZoneIntervalTv = bicycleZoneIntervalTv;
    this.drawer = drawer;
    this.selectPayment = selectPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBicycleConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBicycleConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens only through the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bicycle_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBicycleConfigBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id in id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: backFab is checked
      // first, so a layout lacking both backFab and drawer reports backFab.
      id = R.id.backFab;
      FloatingActionButton backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
        break missingId;
      }

      id = R.id.bicycleAcceptTermsCb;
      // findChildViewById takes its return type from the assignment, so a view with this id that
      // is not a CheckBox fails with ClassCastException here instead of coming back null.
      CheckBox bicycleAcceptTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (bicycleAcceptTermsCb == null) {
        break missingId;
      }

      id = R.id.bicycleAcceptTermsTv;
      MaterialTextView bicycleAcceptTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (bicycleAcceptTermsTv == null) {
        break missingId;
      }

      id = R.id.bicycleContainer;
      LinearLayout bicycleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bicycleContainer == null) {
        break missingId;
      }

      id = R.id.bicyclePov;
      ProductOptionView bicyclePov = ViewBindings.findChildViewById(rootView, id);
      if (bicyclePov == null) {
        break missingId;
      }

      id = R.id.bicycleSv;
      NestedScrollView bicycleSv = ViewBindings.findChildViewById(rootView, id);
      if (bicycleSv == null) {
        break missingId;
      }

      id = R.id.bicycleTermsLl;
      LinearLayout bicycleTermsLl = ViewBindings.findChildViewById(rootView, id);
      if (bicycleTermsLl == null) {
        break missingId;
      }

      id = R.id.bicycleTitleTv;
      TextView bicycleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bicycleTitleTv == null) {
        break missingId;
      }

      id = R.id.bicycleValidFromTv;
      MaterialTextView bicycleValidFromTv = ViewBindings.findChildViewById(rootView, id);
      if (bicycleValidFromTv == null) {
        break missingId;
      }

      id = R.id.bicycleWarningTv;
      // bicycleAcceptTermsTv, bicycleValidFromTv and this view all share the MaterialTextView
      // type, so a mixed-up id compiles and binds the wrong text.
      MaterialTextView bicycleWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (bicycleWarningTv == null) {
        break missingId;
      }

      id = R.id.bicycleZoneIntervalTv;
      TextView bicycleZoneIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (bicycleZoneIntervalTv == null) {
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

      // Arguments follow the constructor's parameter order. The TextView pair bicycleTitleTv and
      // bicycleZoneIntervalTv, and the three MaterialTextView views, can be swapped without a
      // compile error, so the order here must stay aligned with the parameter list.
      return new FragmentBicycleConfigBinding((ConstraintLayout) rootView, backFab,
          bicycleAcceptTermsCb, bicycleAcceptTermsTv, bicycleContainer, bicyclePov, bicycleSv,
          bicycleTermsLl, bicycleTitleTv, bicycleValidFromTv, bicycleWarningTv, bicycleZoneIntervalTv,
          drawer, selectPayment);
    }
    // getResourceName turns the id of the failed lookup into its resource name, so a missing
    // bicycleWarningTv shows in the message by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
