/*
 * Binds the fragment_purchase_history layout and exposes seven required descendants: an error
 * FrameLayout and its TextView, a SwipeRefreshLayout, a RecyclerView, a MaterialButton, an inner
 * ConstraintLayout and a MaterialToolbar. Callers obtain an instance from either inflate overload,
 * both of which funnel into bind, or by calling bind on a root they inflated themselves. bind
 * resolves the children in a fixed order and builds the object only after every lookup succeeds.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.R;

public final class FragmentPurchaseHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout errorFl;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton refundBtn;

  @NonNull
  public final RecyclerView resultsRv;

  @NonNull
  public final ConstraintLayout selectCardContentLl;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentPurchaseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout errorFl, @NonNull TextView errorTv,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialButton refundBtn,
      @NonNull RecyclerView resultsRv, @NonNull ConstraintLayout selectCardContentLl,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.errorFl = errorFl;
    this.errorTv = errorTv;
    this.refreshLayout = refreshLayout;
    this.refundBtn = refundBtn;
    this.resultsRv = resultsRv;
    this.selectCardContentLl = selectCardContentLl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attach so that parent only shapes the layout params; the
    // conditional addView below attaches, and calling it with attachToParent true and a null
    // parent fails there.
    View root = inflater.inflate(R.layout.fragment_purchase_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseHistoryBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that its value after a break names the lookup that
    // returned null.
    int id;
    missingId: {
      // Checks run in field order. If errorFl and toolbar were both absent, the exception would
      // name errorFl, since it is looked up first.
      id = R.id.errorFl;
      FrameLayout errorFl = ViewBindings.findChildViewById(rootView, id);
      if (errorFl == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The same R.id.refundBtn constant is also looked up by the purchase detail binding. Each
      // binding searches only beneath its own root, so sharing the id between layouts does not mix
      // up their views.
      id = R.id.refundBtn;
      MaterialButton refundBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundBtn == null) {
        break missingId;
      }

      id = R.id.resultsRv;
      RecyclerView resultsRv = ViewBindings.findChildViewById(rootView, id);
      if (resultsRv == null) {
        break missingId;
      }

      id = R.id.selectCardContentLl;
      // The declared type fixes the expected class. A view with this id that is not a
      // ConstraintLayout throws ClassCastException at this assignment instead of reaching the
      // missing-view error.
      ConstraintLayout selectCardContentLl = ViewBindings.findChildViewById(rootView, id);
      if (selectCardContentLl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new FragmentPurchaseHistoryBinding((ConstraintLayout) rootView, errorFl, errorTv,
          refreshLayout, refundBtn, resultsRv, selectCardContentLl, toolbar);
    }
    // This runs only after a break; the resource name makes the exception message readable instead
    // of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
