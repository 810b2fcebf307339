/*
 * Binds the activity_ticket layout: a FrameLayout root plus eight views found by id beneath it,
 * among them a LottieAnimationView, a ProgressBar and a ViewPager. Either inflate overload
 * inflates the layout and hands the root to bind, which looks up every id before constructing the
 * binding, so each public field is non-null once an instance exists. If an id is absent bind stops
 * at the first one in field order and throws a NullPointerException carrying that id's resource
 * name.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import dk.lanvenor.app.R;

public final class ActivityTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingMsgTv;

  @NonNull
  public final LottieAnimationView successAv;

  @NonNull
  public final LinearLayout successCheckLl;

  @NonNull
  public final ConstraintLayout successFl;

  @NonNull
  public final ProgressBar successPb;

  @NonNull
  public final ConstraintLayout ticketIndicatorsCl;

  @NonNull
  public final ImageView ticketNoConnection;

  @NonNull
  public final ViewPager ticketVP;

  /**
   * Only reached from bind after all eight lookups succeeded, so the constructor itself does no
   * checking.
   */
  private ActivityTicketBinding(@NonNull FrameLayout rootView, @NonNull TextView loadingMsgTv,
      @NonNull LottieAnimationView successAv, @NonNull LinearLayout successCheckLl,
      @NonNull ConstraintLayout successFl, @NonNull ProgressBar successPb,
      @NonNull ConstraintLayout ticketIndicatorsCl, @NonNull ImageView ticketNoConnection,
      @NonNull ViewPager ticketVP) {
    this.rootView = rootView;
    this.loadingMsgTv = loadingMsgTv;
    this.successAv = successAv;
    this.successCheckLl = successCheckLl;
    this.successFl = successFl;
    this.successPb = successPb;
    this.ticketIndicatorsCl = ticketIndicatorsCl;
    this.ticketNoConnection = ticketNoConnection;
    this.ticketVP = ticketVP;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the returned view equal to
    // the inflated layout root, which bind needs for its FrameLayout cast; with attach true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported below.
    int id;
    // Example: with successPb missing but all others present, the first four lookups succeed, the
    // fifth breaks out with id set to R.id.successPb, and the last three are never searched.
    missingId: {
      id = R.id.loadingMsgTv;
      TextView loadingMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingMsgTv == null) {
        break missingId;
      }

      id = R.id.successAv;
      LottieAnimationView successAv = ViewBindings.findChildViewById(rootView, id);
      if (successAv == null) {
        break missingId;
      }

      id = R.id.successCheckLl;
      LinearLayout successCheckLl = ViewBindings.findChildViewById(rootView, id);
      if (successCheckLl == null) {
        break missingId;
      }

      id = R.id.successFl;
      ConstraintLayout successFl = ViewBindings.findChildViewById(rootView, id);
      if (successFl == null) {
        break missingId;
      }

      id = R.id.successPb;
      ProgressBar successPb = ViewBindings.findChildViewById(rootView, id);
      if (successPb == null) {
        break missingId;
      }

      id = R.id.ticketIndicatorsCl;
      ConstraintLayout ticketIndicatorsCl = ViewBindings.findChildViewById(rootView, id);
      if (ticketIndicatorsCl == null) {
        break missingId;
      }

      id = R.id.ticketNoConnection;
      ImageView ticketNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (ticketNoConnection == null) {
        break missingId;
      }

      id = R.id.ticketVP;
      ViewPager ticketVP = ViewBindings.findChildViewById(rootView, id);
      if (ticketVP == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; otherwise ClassCastException.
      return new ActivityTicketBinding((FrameLayout) rootView, loadingMsgTv, successAv,
          successCheckLl, successFl, successPb, ticketIndicatorsCl, ticketNoConnection, ticketVP);
    }
    // Reached only by a break, so id is always the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
