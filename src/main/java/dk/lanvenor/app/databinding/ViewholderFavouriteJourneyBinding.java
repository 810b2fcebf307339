/*
 * Binds the viewholder_favourite_journey layout. inflate builds the view tree and passes its root
 * to bind. bind finds five children by id, checking each in turn, and keeps them with the root in
 * public final fields. The root is held twice, as the private rootView returned by getRoot and as
 * the public root field, and both point to the same LinearLayout.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.SrcDstIndicatorView;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;

public final class ViewholderFavouriteJourneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox favStarCb;

  @NonNull
  public final SrcDstIndicatorView locationSdiv;

  @NonNull
  public final TwoStyleTextView locationTv;

  @NonNull
  public final TwoStyleTextView otherLocationTv;

  @NonNull
  public final ConstraintLayout resultLl;

  /**
   * root is the very object held in rootView and returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout root;

  private ViewholderFavouriteJourneyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox favStarCb, @NonNull SrcDstIndicatorView locationSdiv,
      @NonNull TwoStyleTextView locationTv, @NonNull TwoStyleTextView otherLocationTv,
      @NonNull ConstraintLayout resultLl, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.favStarCb = favStarCb;
    this.locationSdiv = locationSdiv;
    this.locationTv = locationTv;
    this.otherLocationTv = otherLocationTv;
    this.resultLl = resultLl;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderFavouriteJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderFavouriteJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but does not attach, so it returns the
    // new view itself. Attachment happens through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_favourite_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderFavouriteJourneyBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // The lookups run in field order and stop at the first miss. For example, with favStarCb and
    // locationSdiv present but locationTv absent, id still holds R.id.locationTv when the block is
    // left, and the exception names that id.
    missingId: {
      id = R.id.favStarCb;
      CheckBox favStarCb = ViewBindings.findChildViewById(rootView, id);
      if (favStarCb == null) {
        break missingId;
      }

      id = R.id.locationSdiv;
      SrcDstIndicatorView locationSdiv = ViewBindings.findChildViewById(rootView, id);
      if (locationSdiv == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TwoStyleTextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.otherLocationTv;
      TwoStyleTextView otherLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (otherLocationTv == null) {
        break missingId;
      }

      id = R.id.resultLl;
      ConstraintLayout resultLl = ViewBindings.findChildViewById(rootView, id);
      if (resultLl == null) {
        break missingId;
      }

      // root is not searched for among the children; it is the passed view cast to LinearLayout. A
      // root of another type therefore fails here with a ClassCastException instead of the
      // missing-view message.
      LinearLayout root = (LinearLayout) rootView;

      return new ViewholderFavouriteJourneyBinding((LinearLayout) rootView, favStarCb, locationSdiv,
          locationTv, otherLocationTv, resultLl, root);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
