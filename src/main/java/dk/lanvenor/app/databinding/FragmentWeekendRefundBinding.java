/*
 * Gives typed access to the views of the fragment_weekend_refund layout, so callers reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and hands its
 * root to bind. bind fetches twenty child views by id in a fixed order and passes them, with the
 * root, to the private constructor only when all of them are found. The first absent id stops the
 * lookup and becomes a NullPointerException naming that resource. Once built, the object's fields
 * are final, and getRoot returns the ConstraintLayout root that callers display or attach.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class FragmentWeekendRefundBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. Unlike the other fields, it is not looked up
   * by id: bind casts the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView refundAmountLblTv;

  @NonNull
  public final CircularProgressIndicator refundAmountPb;

  @NonNull
  public final TextView refundAmountTv;

  @NonNull
  public final MaterialButton refundBtn;

  @NonNull
  public final LinearLayout refundBtnLl;

  @NonNull
  public final ImageView refundCentralIv;

  @NonNull
  public final FrameLayout refundContentLl;

  @NonNull
  public final ImageView refundDemoIv;

  @NonNull
  public final TextView refundDisclaimerTv;

  @NonNull
  public final FrameLayout refundErrorFl;

  @NonNull
  public final TextView refundErrorTv;

  @NonNull
  public final MaterialTextView refundFromZoneTv;

  @NonNull
  public final FrameLayout refundProgressFl;

  @NonNull
  public final MaterialButton refundReadMoreBtn;

  @NonNull
  public final FrameLayout refundTicketContainerFl;

  @NonNull
  public final RecyclerView refundTicketsRv;

  @NonNull
  public final TextView refundToNameTv;

  @NonNull
  public final MaterialTextView refundToZoneTv;

  @NonNull
  public final TextView refundValidityTv;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build one. Because bind calls it only after all twenty
   * lookups returned non-null, each public field can be used without a null check.
   */
  private FragmentWeekendRefundBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView refundAmountLblTv, @NonNull CircularProgressIndicator refundAmountPb,
      @NonNull TextView refundAmountTv, @NonNull MaterialButton refundBtn,
      @NonNull LinearLayout refundBtnLl, @NonNull ImageView refundCentralIv,
      @NonNull FrameLayout refundContentLl, @NonNull ImageView refundDemoIv,
      @NonNull TextView refundDisclaimerTv, @NonNull FrameLayout refundErrorFl,
      @NonNull TextView refundErrorTv, @NonNull MaterialTextView refundFromZoneTv,
      @NonNull FrameLayout refundProgressFl, @NonNull MaterialButton refundReadMoreBtn,
      @NonNull FrameLayout refundTicketContainerFl, @NonNull RecyclerView refundTicketsRv,
      @NonNull TextView refundToNameTv, @NonNull MaterialTextView refundToZoneTv,
      @NonNull TextView refundValidityTv, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.refundAmountLblTv = refundAmountLblTv;
    this.refundAmountPb = refundAmountPb;
    this.refundAmountTv = refundAmountTv;
    this.refundBtn = refundBtn;
    this.refundBtnLl = refundBtnLl;
    this.refundCentralIv = refundCentralIv;
    this.refundContentLl = refundContentLl;
    this.refundDemoIv = refundDemoIv;
    this.refundDisclaimerTv = refundDisclaimerTv;
    this.refundErrorFl = refundErrorFl;
    this.refundErrorTv = refundErrorTv;
    this.refundFromZoneTv = refundFromZoneTv;
    this.refundProgressFl = refundProgressFl;
    this.refundReadMoreBtn = refundReadMoreBtn;
    this.refundTicketContainerFl = refundTicketContainerFl;
    this.refundTicketsRv = refundTicketsRv;
    this.refundToNameTv = refundToNameTv;
    this.refundToZoneTv = refundToZoneTv;
    this.refundValidityTv = refundValidityTv;
    this.toolbar = toolbar;
  }

  /**
   * Returns the view bind was given, narrowed to ConstraintLayout by the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own
   * layout_ attributes are not applied and the returned root is not attached anywhere.
   */
  @NonNull
  public static FragmentWeekendRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekendRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is refused here, so LayoutInflater still creates layout
    // params suited to the parent while returning the layout's own root instead of the parent.
    // Attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_weekend_refund, parent, false);
    // A caller who sets attachToParent must also pass a non-null parent; otherwise the addView
    // call throws before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure to find a required view surfaces from this call, after the view has already been
    // inflated and, if requested, added to the parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example one that was inflated
   * elsewhere. The given view must be a ConstraintLayout, or the cast at the return fails with
   * ClassCastException.
   */
  @NonNull
  public static FragmentWeekendRefundBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, reported below.
    int id;
    // Every lookup sits inside this labeled block. Leaving it early skips the return, so control
    // falls through to the error report with id still holding the id that failed.
    missingId: {
      // id is set before each lookup rather than afterwards so that a break leaves it naming the
      // view that is absent. The checks run in this listed order, so when several views are
      // missing, only the first one in this order is reported.
      id = R.id.refundAmountLblTv;
      TextView refundAmountLblTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountLblTv == null) {
        break missingId;
      }

      // Example: if refundAmountLblTv is found but refundAmountPb is not, the break happens here
      // with id equal to R.id.refundAmountPb, and none of the later lookups run.
      id = R.id.refundAmountPb;
      CircularProgressIndicator refundAmountPb = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountPb == null) {
        break missingId;
      }

      id = R.id.refundAmountTv;
      TextView refundAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountTv == null) {
        break missingId;
      }

      id = R.id.refundBtn;
      MaterialButton refundBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundBtn == null) {
        break missingId;
      }

      id = R.id.refundBtnLl;
      LinearLayout refundBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (refundBtnLl == null) {
        break missingId;
      }

      id = R.id.refundCentralIv;
      ImageView refundCentralIv = ViewBindings.findChildViewById(rootView, id);
      if (refundCentralIv == null) {
        break missingId;
      }

      id = R.id.refundContentLl;
      FrameLayout refundContentLl = ViewBindings.findChildViewById(rootView, id);
      if (refundContentLl == null) {
        break missingId;
      }

      id = R.id.refundDemoIv;
      ImageView refundDemoIv = ViewBindings.findChildViewById(rootView, id);
      if (refundDemoIv == null) {
        break missingId;
      }

      id = R.id.refundDisclaimerTv;
      TextView refundDisclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (refundDisclaimerTv == null) {
        break missingId;
      }

      id = R.id.refundErrorFl;
      FrameLayout refundErrorFl = ViewBindings.findChildViewById(rootView, id);
      if (refundErrorFl == null) {
        break missingId;
      }

      id = R.id.refundErrorTv;
      TextView refundErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (refundErrorTv == null) {
        break missingId;
      }

      id = R.id.refundFromZoneTv;
      MaterialTextView refundFromZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (refundFromZoneTv == null) {
        break missingId;
      }

      id = R.id.refundProgressFl;
      FrameLayout refundProgressFl = ViewBindings.findChildViewById(rootView, id);
      if (refundProgressFl == null) {
        break missingId;
      }

      id = R.id.refundReadMoreBtn;
      MaterialButton refundReadMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundReadMoreBtn == null) {
        break missingId;
      }

      id = R.id.refundTicketContainerFl;
      FrameLayout refundTicketContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (refundTicketContainerFl == null) {
        break missingId;
      }

      id = R.id.refundTicketsRv;
      RecyclerView refundTicketsRv = ViewBindings.findChildViewById(rootView, id);
      if (refundTicketsRv == null) {
        break missingId;
      }

      id = R.id.refundToNameTv;
      TextView refundToNameTv = ViewBindings.findChildViewById(rootView, id);
      if (refundToNameTv == null) {
        break missingId;
      }

      id = R.id.refundToZoneTv;
      MaterialTextView refundToZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (refundToZoneTv == null) {
        break missingId;
      }

      id = R.id.refundValidityTv;
      TextView refundValidityTv = ViewBindings.findChildViewById(rootView, id);
      if (refundValidityTv == null) {
        break missingId;
      }

      // This is the last check. Passing it means all twenty lookups succeeded, which is the only
      // way to reach the constructor call below.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, because it is the view that was passed in. A root of
      // another class throws ClassCastException here even if all children were found.
      return new FragmentWeekendRefundBinding((ConstraintLayout) rootView, refundAmountLblTv,
          refundAmountPb, refundAmountTv, refundBtn, refundBtnLl, refundCentralIv, refundContentLl,
          refundDemoIv, refundDisclaimerTv, refundErrorFl, refundErrorTv, refundFromZoneTv,
          refundProgressFl, refundReadMoreBtn, refundTicketContainerFl, refundTicketsRv,
          refundToNameTv, refundToZoneTv, refundValidityTv, toolbar);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full name in package:type/entry form, so the message ends in id/ followed by the view's name
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown at once instead of returning a binding with some null
    // fields, so callers never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
