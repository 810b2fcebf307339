/*
 * Binds the fragment_departure_success layout, whose root is a FrameLayout, to a holder with a
 * LottieAnimationView and a MaterialTextView. Both inflate overloads end in bind. bind resolves
 * the two IDs in order and returns the holder only if both are found; otherwise it throws a
 * NullPointerException naming the first ID that is absent.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class FragmentDepartureSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView successAv;

  @NonNull
  public final MaterialTextView successTv;

  private FragmentDepartureSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView successAv, @NonNull MaterialTextView successTv) {
    this.rootView = rootView;
    this.successAv = successAv;
    this.successTv = successTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartureSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepartureSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. Passing false keeps the returned
    // view as the layout root that bind expects, and attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_departure_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepartureSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If successAv is missing, id still holds R.id.successAv at the break, successTv is never
    // searched, and the message names successAv.
    missingId: {
      id = R.id.successAv;
      LottieAnimationView successAv = ViewBindings.findChildViewById(rootView, id);
      if (successAv == null) {
        break missingId;
      }

      id = R.id.successTv;
      MaterialTextView successTv = ViewBindings.findChildViewById(rootView, id);
      if (successTv == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a root of another class throws ClassCastException
      // after both children were found.
      return new FragmentDepartureSuccessBinding((FrameLayout) rootView, successAv, successTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
