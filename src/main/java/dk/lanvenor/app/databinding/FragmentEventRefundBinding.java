/*
 * Ties the fragment_event_refund layout to a typed holder for its root ConstraintLayout and 20
 * descendant views, including the toolbar, progress and error containers, a RecyclerView and the
 * action buttons. The two inflate overloads build the view tree from the layout resource and pass
 * its root to bind. bind can also be called directly on a tree that was already inflated. bind
 * walks the ids in a fixed alphabetical order and either returns a fully populated binding or
 * throws, naming the first id it could not resolve. The binding only holds references; it sets no
 * text, listeners or visibility on any view.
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

/**
 * Final and built only through the private constructor, so every instance passed the checks in
 * bind.
 */
public final class FragmentEventRefundBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, not a copy.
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
   * Assigns all 21 references without checks; the non-null guarantee comes entirely from the
   * lookups in bind.
   */
  private FragmentEventRefundBinding(@NonNull ConstraintLayout rootView,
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
   * Returns the exact view that was passed to bind, so a fragment can hand it back from its
   * view-creation callback.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root view, which is what bind must
    // receive to find the children below it.
    View root = inflater.inflate(R.layout.fragment_event_refund, parent, false);
    // Only a true flag adds the view; with false, the caller is responsible for placing the
    // returned root into a hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding holds the same root that may just have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEventRefundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Labelled block used as a single exit for failure; every successful lookup falls through to
    // the next, and the last statement returns.
    missingId: {
      id = R.id.refundAmountLblTv;
      // The found view is cast to the declared field type at this assignment. A view with this id
      // but an unrelated class fails with ClassCastException instead of reaching a field.
      TextView refundAmountLblTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountLblTv == null) {
        // Any failed lookup jumps past the return to the error path, leaving id set to the id that
        // was just tried.
        break missingId;
      }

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

      // The RecyclerView is only located here; no adapter or layout manager is set by this class.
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

      // Looked up like every other child. If the layout had no view with this id, the whole bind
      // fails even when every refund view was found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so bind must be given the root of
      // this layout rather than any ancestor or descendant of it.
      return new FragmentEventRefundBinding((ConstraintLayout) rootView, refundAmountLblTv,
          refundAmountPb, refundAmountTv, refundBtn, refundBtnLl, refundCentralIv, refundContentLl,
          refundDemoIv, refundDisclaimerTv, refundErrorFl, refundErrorTv, refundFromZoneTv,
          refundProgressFl, refundReadMoreBtn, refundTicketContainerFl, refundTicketsRv,
          refundToNameTv, refundToZoneTv, refundValidityTv, toolbar);
    }
    // Turns the numeric id into its readable name for the message. For example, a missing
    // refundErrorTv, with all views before it present, leaves id equal to R.id.refundErrorTv, and
    // the name resolves to its package:id/refundErrorTv form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name appended, so the
    // message identifies which id failed rather than just where.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
