/*
 * Binds the views of the activity_refund layout, whose FrameLayout root holds a navigation host
 * FragmentContainerView and a ProgressBar. inflate() builds the tree first and optionally attaches
 * it to a parent. bind() requires both children, then exposes the root twice, through getRoot()
 * and through refundRoot, which are the same object.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ActivityRefundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView refundNavHostFragment;

  @NonNull
  public final ProgressBar refundPb;

  @NonNull
  public final FrameLayout refundRoot;

  private ActivityRefundBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView refundNavHostFragment, @NonNull ProgressBar refundPb,
      @NonNull FrameLayout refundRoot) {
    this.rootView = rootView;
    this.refundNavHostFragment = refundNavHostFragment;
    this.refundPb = refundPb;
    this.refundRoot = refundRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below instead of the inflater, so the returned binding always
    // wraps the inflated FrameLayout tree rather than the parent.
    View root = inflater.inflate(R.layout.activity_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.refund_nav_host_fragment;
      FragmentContainerView refundNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (refundNavHostFragment == null) {
        break missingId;
      }

      // Reached only when the navigation host was found; if both views are missing, the error
      // names refund_nav_host_fragment.
      id = R.id.refundPb;
      ProgressBar refundPb = ViewBindings.findChildViewById(rootView, id);
      if (refundPb == null) {
        break missingId;
      }

      // refundRoot needs no lookup: it is the root cast to FrameLayout, so the layout's root
      // element must be a FrameLayout.
      FrameLayout refundRoot = (FrameLayout) rootView;

      return new ActivityRefundBinding((FrameLayout) rootView, refundNavHostFragment, refundPb,
          refundRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
