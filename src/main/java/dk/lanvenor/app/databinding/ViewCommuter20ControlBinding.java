/*
 * Gives typed access to the four child views of the view_commuter20_control layout under a
 * LinearLayout root. The inflate overloads build the tree and delegate to bind. bind fetches the
 * views by id in a fixed order and builds the binding only if all four are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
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
import dk.lanvenor.app.features.widgets.TwoStyleTextView;
import dk.lanvenor.app.features.widgets.VerySmallTicketView;

public final class ViewCommuter20ControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton commuter20Btn;

  @NonNull
  public final MaterialButton commuter20HistoryBtn;

  @NonNull
  public final TwoStyleTextView commuter20Tv;

  @NonNull
  public final VerySmallTicketView commuter20Vsv;

  /**
   * Only bind calls this, after all four lookups returned non-null, so each field can be used
   * without a null check.
   */
  private ViewCommuter20ControlBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton commuter20Btn, @NonNull MaterialButton commuter20HistoryBtn,
      @NonNull TwoStyleTextView commuter20Tv, @NonNull VerySmallTicketView commuter20Vsv) {
    this.rootView = rootView;
    this.commuter20Btn = commuter20Btn;
    this.commuter20HistoryBtn = commuter20HistoryBtn;
    this.commuter20Tv = commuter20Tv;
    this.commuter20Vsv = commuter20Vsv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommuter20ControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommuter20ControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params type while attachment stays off. The step below attaches
    // the view, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_commuter20_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommuter20ControlBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, reported below.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the missing view. The
      // two buttons are checked before the text and ticket views.
      id = R.id.commuter20Btn;
      MaterialButton commuter20Btn = ViewBindings.findChildViewById(rootView, id);
      if (commuter20Btn == null) {
        break missingId;
      }

      id = R.id.commuter20HistoryBtn;
      MaterialButton commuter20HistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (commuter20HistoryBtn == null) {
        break missingId;
      }

      id = R.id.commuter20Tv;
      // The lookup returns the view typed as the declared class. If the view with this id is some
      // other class, the assignment fails with ClassCastException instead of the missing-view
      // report.
      TwoStyleTextView commuter20Tv = ViewBindings.findChildViewById(rootView, id);
      if (commuter20Tv == null) {
        break missingId;
      }

      id = R.id.commuter20Vsv;
      VerySmallTicketView commuter20Vsv = ViewBindings.findChildViewById(rootView, id);
      if (commuter20Vsv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a LinearLayout fails at
      // this cast.
      return new ViewCommuter20ControlBinding((LinearLayout) rootView, commuter20Btn,
          commuter20HistoryBtn, commuter20Tv, commuter20Vsv);
    }
    // Only a break reaches this line. The failing id is turned into its resource name, so, for
    // example, a missing commuter20Vsv is reported with a name ending in id/commuter20Vsv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
