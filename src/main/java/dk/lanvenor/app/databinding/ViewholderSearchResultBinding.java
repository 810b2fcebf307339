/*
 * Binds a search-result row with six named children plus its LinearLayout root. inflate creates
 * the row from the layout and delegates to bind. bind resolves the children in a fixed order and
 * stops at the first absent one, throwing NullPointerException with that id's resource name. On
 * success, every field refers into the single view tree passed to bind.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;

public final class ViewholderSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final CheckBox favStarCb;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final TwoStyleTextView locationTv;

  /**
   * Typed ConstraintLayout here, while the purchase-result and ticket-list bindings type their
   * resultLl as LinearLayout. Field types are not shared between these bindings.
   */
  @NonNull
  public final ConstraintLayout resultLl;

  /**
   * Same object as rootView; bind sets both from one cast.
   */
  @NonNull
  public final LinearLayout root;

  private ViewholderSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distanceTv, @NonNull CheckBox favStarCb, @NonNull TextView headerTv,
      @NonNull ImageView locationIv, @NonNull TwoStyleTextView locationTv,
      @NonNull ConstraintLayout resultLl, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.distanceTv = distanceTv;
    this.favStarCb = favStarCb;
    this.headerTv = headerTv;
    this.locationIv = locationIv;
    this.locationTv = locationTv;
    this.resultLl = resultLl;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true and a null parent, the addView
    // call below throws NullPointerException.
    View root = inflater.inflate(R.layout.viewholder_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still identifies the view that was
    // not found. Views after that one are never looked up.
    missingId: {
      id = R.id.distanceTv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.favStarCb;
      CheckBox favStarCb = ViewBindings.findChildViewById(rootView, id);
      if (favStarCb == null) {
        break missingId;
      }

      id = R.id.headerTv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.locationIv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.locationTv;
      // The lookup result is cast to TwoStyleTextView. A view of another class under this id
      // throws ClassCastException here instead of producing the missing-id message.
      TwoStyleTextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.resultLl;
      ConstraintLayout resultLl = ViewBindings.findChildViewById(rootView, id);
      if (resultLl == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, which happens only after
      // all six children were found.
      LinearLayout root = (LinearLayout) rootView;

      return new ViewholderSearchResultBinding((LinearLayout) rootView, distanceTv, favStarCb,
          headerTv, locationIv, locationTv, resultLl, root);
    }
    // For example, with every view except headerTv present, id is R.id.headerTv and the message
    // ends in id/headerTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
