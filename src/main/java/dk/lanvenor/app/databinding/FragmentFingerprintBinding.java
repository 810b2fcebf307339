/*
 * Holds typed references to the seven views of the fragment_fingerprint layout. inflate builds the
 * tree and passes its root to bind. bind looks up each child by id, in order, and throws a
 * NullPointerException naming the first id it cannot find, so a built instance has every field
 * set.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.R;

public final class FragmentFingerprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton despite its name, so button methods are available on it.
   */
  @NonNull
  public final MaterialButton cancelTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final FrameLayout hintFl;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView sensorIv;

  @NonNull
  public final TextView statusTv;

  private FragmentFingerprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelTv, @NonNull TextView descTv, @NonNull TextView errorTv,
      @NonNull FrameLayout hintFl, @NonNull TextView hintTv, @NonNull ImageView sensorIv,
      @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.descTv = descTv;
    this.errorTv = errorTv;
    this.hintFl = hintFl;
    this.hintTv = hintTv;
    this.sensorIv = sensorIv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFingerprintBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.cancelTv;
      MaterialButton cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.hintFl;
      FrameLayout hintFl = ViewBindings.findChildViewById(rootView, id);
      if (hintFl == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.sensorIv;
      ImageView sensorIv = ViewBindings.findChildViewById(rootView, id);
      if (sensorIv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new FragmentFingerprintBinding((ConstraintLayout) rootView, cancelTv, descTv, errorTv,
          hintFl, hintTv, sensorIv, statusTv);
    }
    // Example: if sensorIv is absent, the five earlier lookups succeed, and the message ends with
    // the package:id/sensorIv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
