/*
 * Binds the fragment_purchase_detail layout, exposing twenty required descendant views:
 * TwoStyleTextView rows, plain TextViews, three Divider views, two MaterialButtons, a
 * MaterialToolbar and three LinearLayouts. Construction goes through a single path: either inflate
 * overload inflates the layout and hands the root to bind, or a caller passes an already inflated
 * root to bind directly. bind looks up the views one by one in field order and builds the object
 * only when all are present; otherwise it throws with the resource name of the first missing one.
 * The fields are final, so an instance describes one inflated view tree for its whole life.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.R;
import dk.lanvenor.app.core.designsystem.widgets.Divider;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;

public final class FragmentPurchaseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwoStyleTextView boughtTv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView detailHistoryHeadingTv;

  @NonNull
  public final LinearLayout detailHistoryLl;

  @NonNull
  public final MaterialToolbar detailHistoryTb;

  @NonNull
  public final TwoStyleTextView dotAddressTv;

  @NonNull
  public final TwoStyleTextView dotCvrTv;

  @NonNull
  public final TwoStyleTextView orderIdTv;

  @NonNull
  public final TextView paymentTypeTv;

  @NonNull
  public final TwoStyleTextView phoneNumberTv;

  @NonNull
  public final TwoStyleTextView priceTv;

  @NonNull
  public final MaterialButton refundBtn;

  @NonNull
  public final Divider refundDateDiv;

  @NonNull
  public final TwoStyleTextView refundDateTv;

  @NonNull
  public final Divider refundedAmountDiv;

  @NonNull
  public final TwoStyleTextView refundedAmountTv;

  @NonNull
  public final MaterialButton renewBtn;

  @NonNull
  public final LinearLayout ticketsLl;

  @NonNull
  public final Divider validityPeriodDiv;

  @NonNull
  public final TwoStyleTextView validityPeriodTv;

  /**
   * The constructor is private so that each instance comes from bind after every lookup succeeded.
   * Parameter order matches the field order and the call at the end of bind, so adding a view
   * means inserting it at the same position in all three places.
   */
  private FragmentPurchaseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoStyleTextView boughtTv, @NonNull LinearLayout contentLl,
      @NonNull TextView detailHistoryHeadingTv, @NonNull LinearLayout detailHistoryLl,
      @NonNull MaterialToolbar detailHistoryTb, @NonNull TwoStyleTextView dotAddressTv,
      @NonNull TwoStyleTextView dotCvrTv, @NonNull TwoStyleTextView orderIdTv,
      @NonNull TextView paymentTypeTv, @NonNull TwoStyleTextView phoneNumberTv,
      @NonNull TwoStyleTextView priceTv, @NonNull MaterialButton refundBtn,
      @NonNull Divider refundDateDiv, @NonNull TwoStyleTextView refundDateTv,
      @NonNull Divider refundedAmountDiv, @NonNull TwoStyleTextView refundedAmountTv,
      @NonNull MaterialButton renewBtn, @NonNull LinearLayout ticketsLl,
      @NonNull Divider validityPeriodDiv, @NonNull TwoStyleTextView validityPeriodTv) {
    this.rootView = rootView;
    this.boughtTv = boughtTv;
    this.contentLl = contentLl;
    this.detailHistoryHeadingTv = detailHistoryHeadingTv;
    this.detailHistoryLl = detailHistoryLl;
    this.detailHistoryTb = detailHistoryTb;
    this.dotAddressTv = dotAddressTv;
    this.dotCvrTv = dotCvrTv;
    this.orderIdTv = orderIdTv;
    this.paymentTypeTv = paymentTypeTv;
    this.phoneNumberTv = phoneNumberTv;
    this.priceTv = priceTv;
    this.refundBtn = refundBtn;
    this.refundDateDiv = refundDateDiv;
    this.refundDateTv = refundDateTv;
    this.refundedAmountDiv = refundedAmountDiv;
    this.refundedAmountTv = refundedAmountTv;
    this.renewBtn = renewBtn;
    this.ticketsLl = ticketsLl;
    this.validityPeriodDiv = validityPeriodDiv;
    this.validityPeriodTv = validityPeriodTv;
  }

  /**
   * Returns the same root view that was passed to bind; every public field points to a descendant
   * of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent contribute layout params without attaching. The explicit
    // addView below does the attaching, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_purchase_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseDetailBinding bind(@NonNull View rootView) {
    // id sits outside the labeled block so that, after a break, it still holds the id of the
    // lookup that returned null.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported. For example, with both refundBtn and renewBtn missing, the message names
      // refundBtn because it is checked earlier.
      id = R.id.boughtTv;
      TwoStyleTextView boughtTv = ViewBindings.findChildViewById(rootView, id);
      if (boughtTv == null) {
        break missingId;
      }

      id = R.id.contentLl;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.detailHistoryHeadingTv;
      TextView detailHistoryHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (detailHistoryHeadingTv == null) {
        break missingId;
      }

      id = R.id.detailHistoryLl;
      LinearLayout detailHistoryLl = ViewBindings.findChildViewById(rootView, id);
      if (detailHistoryLl == null) {
        break missingId;
      }

      id = R.id.detailHistoryTb;
      MaterialToolbar detailHistoryTb = ViewBindings.findChildViewById(rootView, id);
      if (detailHistoryTb == null) {
        break missingId;
      }

      id = R.id.dotAddressTv;
      TwoStyleTextView dotAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (dotAddressTv == null) {
        break missingId;
      }

      id = R.id.dotCvrTv;
      TwoStyleTextView dotCvrTv = ViewBindings.findChildViewById(rootView, id);
      if (dotCvrTv == null) {
        break missingId;
      }

      id = R.id.orderIdTv;
      TwoStyleTextView orderIdTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = R.id.paymentTypeTv;
      TextView paymentTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeTv == null) {
        break missingId;
      }

      id = R.id.phoneNumberTv;
      TwoStyleTextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TwoStyleTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.refundBtn;
      MaterialButton refundBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundBtn == null) {
        break missingId;
      }

      id = R.id.refundDateDiv;
      // findChildViewById is generic, so the assignment to Divider carries an implicit cast. A
      // view with this id but a different class throws ClassCastException here rather than taking
      // the missing-view path.
      Divider refundDateDiv = ViewBindings.findChildViewById(rootView, id);
      if (refundDateDiv == null) {
        break missingId;
      }

      id = R.id.refundDateTv;
      TwoStyleTextView refundDateTv = ViewBindings.findChildViewById(rootView, id);
      if (refundDateTv == null) {
        break missingId;
      }

      id = R.id.refundedAmountDiv;
      Divider refundedAmountDiv = ViewBindings.findChildViewById(rootView, id);
      if (refundedAmountDiv == null) {
        break missingId;
      }

      id = R.id.refundedAmountTv;
      TwoStyleTextView refundedAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (refundedAmountTv == null) {
        break missingId;
      }

      id = R.id.renewBtn;
      MaterialButton renewBtn = ViewBindings.findChildViewById(rootView, id);
      if (renewBtn == null) {
        break missingId;
      }

      id = R.id.ticketsLl;
      LinearLayout ticketsLl = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLl == null) {
        break missingId;
      }

      id = R.id.validityPeriodDiv;
      Divider validityPeriodDiv = ViewBindings.findChildViewById(rootView, id);
      if (validityPeriodDiv == null) {
        break missingId;
      }

      id = R.id.validityPeriodTv;
      TwoStyleTextView validityPeriodTv = ViewBindings.findChildViewById(rootView, id);
      if (validityPeriodTv == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root. Any other root type throws ClassCastException
      // even after all twenty children were found.
      return new FragmentPurchaseDetailBinding((ConstraintLayout) rootView, boughtTv, contentLl,
          detailHistoryHeadingTv, detailHistoryLl, detailHistoryTb, dotAddressTv, dotCvrTv,
          orderIdTv, paymentTypeTv, phoneNumberTv, priceTv, refundBtn, refundDateDiv, refundDateTv,
          refundedAmountDiv, refundedAmountTv, renewBtn, ticketsLl, validityPeriodDiv,
          validityPeriodTv);
    }
    // Code after the block runs only via break. The raw id is converted to its resource name, and
    // a NullPointerException carrying that name is what a layout lacking a required view produces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
