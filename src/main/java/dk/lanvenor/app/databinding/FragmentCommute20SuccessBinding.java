/*
 * Binds the views of the fragment_commute20_success layout to typed fields. inflate builds the
 * layout's view tree and passes its root to bind. bind looks up five required child views by id
 * and either builds the holder or throws if one is missing. The instance keeps no other state, its
 * fields are final, and getRoot returns the same ConstraintLayout that bind received.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class FragmentCommute20SuccessBinding implements ViewBinding {
  /**
   * This is the object passed to bind, cast to ConstraintLayout. getRoot returns it so callers can
   * attach the tree or hand it on.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView flexLoadingMsgTv;

  @NonNull
  public final LottieAnimationView flexSuccessAv;

  @NonNull
  public final LinearLayout flexSuccessCheckLl;

  @NonNull
  public final ConstraintLayout flexSuccessFl;

  @NonNull
  public final ProgressBar flexSuccessPb;

  private FragmentCommute20SuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView flexLoadingMsgTv, @NonNull LottieAnimationView flexSuccessAv,
      @NonNull LinearLayout flexSuccessCheckLl, @NonNull ConstraintLayout flexSuccessFl,
      @NonNull ProgressBar flexSuccessPb) {
    this.rootView = rootView;
    this.flexLoadingMsgTv = flexLoadingMsgTv;
    this.flexSuccessAv = flexSuccessAv;
    this.flexSuccessCheckLl = flexSuccessCheckLl;
    this.flexSuccessFl = flexSuccessFl;
    this.flexSuccessPb = flexSuccessPb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommute20SuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no container to resolve
    // against and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommute20SuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it, and the view
    // is attached by hand below. Inflating with attach set to true would return the parent, and
    // bind would then cast the wrong view. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_commute20_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommute20SuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flexLoadingMsgTv;
      MaterialTextView flexLoadingMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (flexLoadingMsgTv == null) {
        break missingId;
      }

      id = R.id.flexSuccessAv;
      LottieAnimationView flexSuccessAv = ViewBindings.findChildViewById(rootView, id);
      if (flexSuccessAv == null) {
        break missingId;
      }

      id = R.id.flexSuccessCheckLl;
      LinearLayout flexSuccessCheckLl = ViewBindings.findChildViewById(rootView, id);
      if (flexSuccessCheckLl == null) {
        break missingId;
      }

      id = R.id.flexSuccessFl;
      ConstraintLayout flexSuccessFl = ViewBindings.findChildViewById(rootView, id);
      if (flexSuccessFl == null) {
        break missingId;
      }

      id = R.id.flexSuccessPb;
      ProgressBar flexSuccessPb = ViewBindings.findChildViewById(rootView, id);
      if (flexSuccessPb == null) {
        break missingId;
      }

      return new FragmentCommute20SuccessBinding((ConstraintLayout) rootView, flexLoadingMsgTv,
          flexSuccessAv, flexSuccessCheckLl, flexSuccessFl, flexSuccessPb);
    }
    // This is reached only through a break, so id holds the lookup that failed. For example, a
    // layout lacking flexSuccessPb gives a message ending in dk.lanvenor.app:id/flexSuccessPb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
