/*
 * Gives typed access to the dialog_validate_renew layout and exposes its root LinearLayout and its
 * cancel MaterialButton as fields. Inflation through either inflate overload ends in bind, which
 * looks up the button by id and, if it is absent, throws NullPointerException naming the missing
 * resource before any object is built.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.R;

public final class DialogValidateRenewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  /**
   * Refers to the same LinearLayout as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout genericRootLL;

  private DialogValidateRenewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull LinearLayout genericRootLL) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.genericRootLL = genericRootLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogValidateRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogValidateRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_validate_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogValidateRenewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id in id.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      // findChildViewById takes its return type from the assignment, so a view with this id that
      // is not a MaterialButton fails with ClassCastException here rather than coming back null.
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Only reached once cancelBtn is found; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout genericRootLL = (LinearLayout) rootView;

      return new DialogValidateRenewBinding((LinearLayout) rootView, cancelBtn, genericRootLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
