/*
 * Binds the viewholder_journey_card_warning layout, which has a FrameLayout root and one required
 * MaterialButton found by id. inflate creates the view and bind wraps it together with its root.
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

import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.R;

public final class ViewholderJourneyCardWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton selectRouteBtn;

  private ViewholderJourneyCardWarningBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton selectRouteBtn) {
    this.rootView = rootView;
    this.selectRouteBtn = selectRouteBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderJourneyCardWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderJourneyCardWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new view itself. Attaching is then
    // done by addView only when requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_journey_card_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderJourneyCardWarningBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // With a single lookup, this block either returns the binding or is left with id equal to
    // R.id.selectRouteBtn, which the exception then names.
    missingId: {
      id = R.id.selectRouteBtn;
      MaterialButton selectRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectRouteBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewholderJourneyCardWarningBinding((FrameLayout) rootView, selectRouteBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
