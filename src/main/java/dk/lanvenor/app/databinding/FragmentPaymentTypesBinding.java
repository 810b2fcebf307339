/*
 * Binds the payment-types layout, whose only required child is a LinearLayout container. inflate
 * builds the tree from R.layout.fragment_payment_types, and bind turns its root into an immutable
 * holder or throws if itemsLl is absent.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class FragmentPaymentTypesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemsLl;

  private FragmentPaymentTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemsLl) {
    this.rootView = rootView;
    this.itemsLl = itemsLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_types, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentTypesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.itemsLl;
      LinearLayout itemsLl = ViewBindings.findChildViewById(rootView, id);
      if (itemsLl == null) {
        break missingId;
      }

      return new FragmentPaymentTypesBinding((ConstraintLayout) rootView, itemsLl);
    }
    // With a single lookup, the only id this can ever report is R.id.itemsLl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
