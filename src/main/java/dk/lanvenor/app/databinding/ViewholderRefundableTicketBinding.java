/*
 * Holds the two text views of a refundable-ticket row together with its ConstraintLayout root.
 * inflate builds the tree from the layout and passes it to bind. bind finds the price view and
 * then the type view under the root, and throws if either one is absent.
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

import dk.lanvenor.app.R;

public final class ViewholderRefundableTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rTicketPriceTv;

  @NonNull
  public final TextView rTicketTypeTv;

  /**
   * root and rootView hold the same ConstraintLayout, both set from one cast in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  private ViewholderRefundableTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rTicketPriceTv, @NonNull TextView rTicketTypeTv,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.rTicketPriceTv = rTicketPriceTv;
    this.rTicketTypeTv = rTicketTypeTv;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderRefundableTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderRefundableTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewholder_refundable_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderRefundableTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run price first, then type. A failed lookup breaks out with id left on that view, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.rTicketPriceTv;
      TextView rTicketPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (rTicketPriceTv == null) {
        break missingId;
      }

      id = R.id.rTicketTypeTv;
      TextView rTicketTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (rTicketTypeTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout. This can only
      // happen after both text views were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ViewholderRefundableTicketBinding((ConstraintLayout) rootView, rTicketPriceTv,
          rTicketTypeTv, root);
    }
    // For example, if only rTicketTypeTv is missing, id is R.id.rTicketTypeTv and the message ends
    // with id/rTicketTypeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
