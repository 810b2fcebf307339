/*
 * Binds a ticket list item whose LinearLayout root is also exposed as resultLl, along with four
 * child views. inflate builds the layout and passes it to bind. bind casts the root first, then
 * requires the four children in a fixed order and throws NullPointerException on the first one
 * that is absent.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TicketIconView;

public final class ViewholderTicketListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. The root itself stands for resultLl, so bind takes it by cast instead
   * of searching among the children.
   */
  @NonNull
  public final LinearLayout resultLl;

  @NonNull
  public final TextView ticketDescTv;

  @NonNull
  public final TextView ticketPriceTv;

  @NonNull
  public final TextView ticketTypeTv;

  @NonNull
  public final TicketIconView ticketTypeView;

  private ViewholderTicketListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout resultLl, @NonNull TextView ticketDescTv,
      @NonNull TextView ticketPriceTv, @NonNull TextView ticketTypeTv,
      @NonNull TicketIconView ticketTypeView) {
    this.rootView = rootView;
    this.resultLl = resultLl;
    this.ticketDescTv = ticketDescTv;
    this.ticketPriceTv = ticketPriceTv;
    this.ticketTypeTv = ticketTypeTv;
    this.ticketTypeView = ticketTypeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTicketListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderTicketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewholder_ticket_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderTicketListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout resultLl = (LinearLayout) rootView;

    // resultLl is cast before any lookup. A root of the wrong type therefore fails with
    // ClassCastException before any child is checked, unlike the bindings that cast at the end.
    int id;
    // A null lookup breaks out with id still set to that view's id. The return is reached only
    // when all four children are found.
    missingId: {
      id = R.id.ticketDescTv;
      TextView ticketDescTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketDescTv == null) {
        break missingId;
      }

      id = R.id.ticketPriceTv;
      TextView ticketPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketPriceTv == null) {
        break missingId;
      }

      id = R.id.ticketTypeTv;
      TextView ticketTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeTv == null) {
        break missingId;
      }

      id = R.id.ticketTypeView;
      // The result is cast to TicketIconView on assignment, so a view of another class under this
      // id throws ClassCastException.
      TicketIconView ticketTypeView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeView == null) {
        break missingId;
      }

      // The cast rootView and resultLl are the same object, passed as two arguments.
      return new ViewholderTicketListItemBinding((LinearLayout) rootView, resultLl, ticketDescTv,
          ticketPriceTv, ticketTypeTv, ticketTypeView);
    }
    // For example, if ticketPriceTv is missing, ticketTypeTv and ticketTypeView are not searched,
    // and the message ends in id/ticketPriceTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
