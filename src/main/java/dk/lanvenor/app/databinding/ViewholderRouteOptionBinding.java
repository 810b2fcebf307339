/*
 * Binds the route-option row: a FrameLayout root holding a card, a details button, two text views
 * and a FlowLayout. inflate builds the layout and calls bind. bind checks the five children in
 * declaration order and throws a NullPointerException naming the first id it cannot find, so any
 * binding it returns has every field set. Unlike several sibling bindings, this one keeps no
 * separate root field, so getRoot is the only way to reach the FrameLayout.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.FlowLayout;

public final class ViewholderRouteOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView optionCv;

  @NonNull
  public final MaterialButton optionDetailsBtn;

  @NonNull
  public final TextView optionSubtitleTv;

  @NonNull
  public final TextView optionTitleTv;

  @NonNull
  public final FlowLayout optionTravelTypesLl;

  /**
   * Private, so instances exist only through bind, which calls this only after every lookup
   * succeeded.
   */
  private ViewholderRouteOptionBinding(@NonNull FrameLayout rootView, @NonNull CardView optionCv,
      @NonNull MaterialButton optionDetailsBtn, @NonNull TextView optionSubtitleTv,
      @NonNull TextView optionTitleTv, @NonNull FlowLayout optionTravelTypesLl) {
    this.rootView = rootView;
    this.optionCv = optionCv;
    this.optionDetailsBtn = optionDetailsBtn;
    this.optionSubtitleTv = optionSubtitleTv;
    this.optionTitleTv = optionTitleTv;
    this.optionTravelTypesLl = optionTravelTypesLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderRouteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderRouteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it
    // without adding the view. Attaching happens in the next step, and only if the caller asks for
    // it.
    View root = inflater.inflate(R.layout.viewholder_route_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderRouteOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks here with id naming the missing view. Reaching the return means all
    // five views were found.
    missingId: {
      id = R.id.optionCv;
      CardView optionCv = ViewBindings.findChildViewById(rootView, id);
      if (optionCv == null) {
        break missingId;
      }

      id = R.id.optionDetailsBtn;
      MaterialButton optionDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionDetailsBtn == null) {
        break missingId;
      }

      id = R.id.optionSubtitleTv;
      TextView optionSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (optionSubtitleTv == null) {
        break missingId;
      }

      id = R.id.optionTitleTv;
      TextView optionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTitleTv == null) {
        break missingId;
      }

      id = R.id.optionTravelTypesLl;
      // The lookup result is cast to FlowLayout on assignment. If the view with this id has
      // another class, the assignment throws ClassCastException rather than reaching the
      // missing-id message.
      FlowLayout optionTravelTypesLl = ViewBindings.findChildViewById(rootView, id);
      if (optionTravelTypesLl == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here, after all children were found, so a wrong root
      // type surfaces as ClassCastException.
      return new ViewholderRouteOptionBinding((FrameLayout) rootView, optionCv, optionDetailsBtn,
          optionSubtitleTv, optionTitleTv, optionTravelTypesLl);
    }
    // For example, with optionDetailsBtn absent, id is R.id.optionDetailsBtn and the message ends
    // with id/optionDetailsBtn. The three views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
