/*
 * Wraps the fragment_purchase_flow layout, whose single required child is a FragmentContainerView.
 * Both inflate overloads delegate to bind, which returns the binding or throws naming the missing
 * id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class FragmentPurchaseFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView purchaseFlowContainer;

  private FragmentPurchaseFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView purchaseFlowContainer) {
    this.rootView = rootView;
    this.purchaseFlowContainer = purchaseFlowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; attaching happens below,
    // so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_purchase_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id constant is purchase_flow_container, in snake case, while the field is
      // purchaseFlowContainer; renaming one does not rename the other.
      id = R.id.purchase_flow_container;
      FragmentContainerView purchaseFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseFlowContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new FragmentPurchaseFlowBinding((ConstraintLayout) rootView, purchaseFlowContainer);
    }
    // Reached only through the break above, with id still holding the container's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
