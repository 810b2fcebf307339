/*
 * Holds typed references to the three required children of the fragment_profile_delete_success
 * layout: a LottieAnimationView, an inner ConstraintLayout and a TextView. Both inflate overloads
 * end in bind, which looks up each child by id and stops at the first one that is absent by
 * throwing an exception naming its resource. A successful bind yields an object whose fields never
 * change, with the root reachable through getRoot.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import dk.lanvenor.app.R;

public final class FragmentProfileDeleteSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView successAv;

  @NonNull
  public final ConstraintLayout successCl;

  @NonNull
  public final TextView successTv;

  private FragmentProfileDeleteSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView successAv, @NonNull ConstraintLayout successCl,
      @NonNull TextView successTv) {
    this.rootView = rootView;
    this.successAv = successAv;
    this.successCl = successCl;
    this.successTv = successTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDeleteSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDeleteSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attach so that parent only supplies layout params. Attaching
    // happens separately below, which means a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_profile_delete_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDeleteSuccessBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last assigned value survives a break
    // and identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.successAv;
      LottieAnimationView successAv = ViewBindings.findChildViewById(rootView, id);
      if (successAv == null) {
        break missingId;
      }

      id = R.id.successCl;
      ConstraintLayout successCl = ViewBindings.findChildViewById(rootView, id);
      if (successCl == null) {
        break missingId;
      }

      id = R.id.successTv;
      TextView successTv = ViewBindings.findChildViewById(rootView, id);
      if (successTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Another root type
      // throws ClassCastException here even when all three children were found.
      return new FragmentProfileDeleteSuccessBinding((ConstraintLayout) rootView, successAv,
          successCl, successTv);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
