/*
 * Binds the fragment_refund_disabled layout, holding five required descendants: a Guideline, an
 * ImageView, a MaterialButton, a TextView and a MaterialToolbar. Both inflate overloads inflate
 * the layout and pass its root to bind. bind returns a binding only when every child is present;
 * otherwise it throws with the name of the first missing id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.R;

public final class FragmentRefundDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton refundCallUsBtn;

  @NonNull
  public final TextView refundDisabledMessage;

  @NonNull
  public final MaterialToolbar refundDisabledTb;

  private FragmentRefundDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imageView,
      @NonNull MaterialButton refundCallUsBtn, @NonNull TextView refundDisabledMessage,
      @NonNull MaterialToolbar refundDisabledTb) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.refundCallUsBtn = refundCallUsBtn;
    this.refundDisabledMessage = refundDisabledMessage;
    this.refundDisabledTb = refundDisabledTb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefundDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefundDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false so parent contributes layout params without attaching. The addView
    // below performs the attach, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_refund_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundDisabledBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block, so after a break it still identifies the view whose
    // lookup failed.
    int id;
    missingId: {
      // The Guideline is a required lookup like the visible views. A layout that drops it fails
      // binding here before the remaining four are checked.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.refundCallUsBtn;
      MaterialButton refundCallUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundCallUsBtn == null) {
        break missingId;
      }

      id = R.id.refundDisabledMessage;
      TextView refundDisabledMessage = ViewBindings.findChildViewById(rootView, id);
      if (refundDisabledMessage == null) {
        break missingId;
      }

      id = R.id.refundDisabledTb;
      MaterialToolbar refundDisabledTb = ViewBindings.findChildViewById(rootView, id);
      if (refundDisabledTb == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException
      // even with all five children present.
      return new FragmentRefundDisabledBinding((ConstraintLayout) rootView, guideline, imageView,
          refundCallUsBtn, refundDisabledMessage, refundDisabledTb);
    }
    // Reached only by break. getResourceName converts the id to package:type/entry form, and the
    // resulting NullPointerException carries that name in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
