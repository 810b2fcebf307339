/*
 * Binds the views of the commuter-card refund layout to typed fields so screen code can reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate overloads
 * or pass an already inflated root to bind. Both paths end in bind, which resolves every required
 * child by id and only then calls the private constructor. A binding is therefore either complete,
 * with the root and all twenty-three child fields set, or never created: the first absent view
 * aborts with an exception that names its id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class FragmentCommuterCardRefundBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout, so callers reach it only through getRoot. It is
   * the same view that was passed to bind, cast only after all of its children were found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView refundAddonDSB;

  @NonNull
  public final CardView refundAddonMetro;

  @NonNull
  public final MaterialTextView refundAmountLblTv;

  @NonNull
  public final CircularProgressIndicator refundAmountPb;

  @NonNull
  public final MaterialTextView refundAmountTv;

  @NonNull
  public final MaterialButton refundBtn;

  @NonNull
  public final LinearLayout refundBtnLl;

  @NonNull
  public final MaterialTextView refundCardTypeTv;

  @NonNull
  public final ImageView refundCentralIv;

  @NonNull
  public final FrameLayout refundContentLl;

  @NonNull
  public final ImageView refundDemoIv;

  @NonNull
  public final MaterialTextView refundDisclaimerTv;

  @NonNull
  public final FrameLayout refundErrorFl;

  @NonNull
  public final MaterialTextView refundErrorTv;

  @NonNull
  public final MaterialTextView refundFromNameTv;

  @NonNull
  public final MaterialTextView refundFromZoneTv;

  @NonNull
  public final FrameLayout refundProgressFl;

  @NonNull
  public final MaterialButton refundReadMoreBtn;

  @NonNull
  public final FrameLayout refundTicketContainerFl;

  @NonNull
  public final MaterialTextView refundToNameTv;

  @NonNull
  public final MaterialTextView refundToZoneTv;

  @NonNull
  public final MaterialTextView refundValidityTv;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build a binding, and that is what guarantees that none of
   * these arguments is null. The constructor only stores references and does no lookup or
   * validation of its own.
   */
  private FragmentCommuterCardRefundBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView refundAddonDSB, @NonNull CardView refundAddonMetro,
      @NonNull MaterialTextView refundAmountLblTv,
      @NonNull CircularProgressIndicator refundAmountPb,
      @NonNull MaterialTextView refundAmountTv, @NonNull MaterialButton refundBtn,
      @NonNull LinearLayout refundBtnLl, @NonNull MaterialTextView refundCardTypeTv,
      @NonNull ImageView refundCentralIv, @NonNull FrameLayout refundContentLl,
      @NonNull ImageView refundDemoIv, @NonNull MaterialTextView refundDisclaimerTv,
      @NonNull FrameLayout refundErrorFl, @NonNull MaterialTextView refundErrorTv,
      @NonNull MaterialTextView refundFromNameTv, @NonNull MaterialTextView refundFromZoneTv,
      @NonNull FrameLayout refundProgressFl, @NonNull MaterialButton refundReadMoreBtn,
      @NonNull FrameLayout refundTicketContainerFl, @NonNull MaterialTextView refundToNameTv,
      @NonNull MaterialTextView refundToZoneTv, @NonNull MaterialTextView refundValidityTv,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.refundAddonDSB = refundAddonDSB;
    this.refundAddonMetro = refundAddonMetro;
    this.refundAmountLblTv = refundAmountLblTv;
    this.refundAmountPb = refundAmountPb;
    this.refundAmountTv = refundAmountTv;
    this.refundBtn = refundBtn;
    this.refundBtnLl = refundBtnLl;
    this.refundCardTypeTv = refundCardTypeTv;
    this.refundCentralIv = refundCentralIv;
    this.refundContentLl = refundContentLl;
    this.refundDemoIv = refundDemoIv;
    this.refundDisclaimerTv = refundDisclaimerTv;
    this.refundErrorFl = refundErrorFl;
    this.refundErrorTv = refundErrorTv;
    this.refundFromNameTv = refundFromNameTv;
    this.refundFromZoneTv = refundFromZoneTv;
    this.refundProgressFl = refundProgressFl;
    this.refundReadMoreBtn = refundReadMoreBtn;
    this.refundTicketContainerFl = refundTicketContainerFl;
    this.refundToNameTv = refundToNameTv;
    this.refundToZoneTv = refundToZoneTv;
    this.refundValidityTv = refundValidityTv;
    this.toolbar = toolbar;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload equal to inflate(inflater, null, false). The root gets no layout params
   * from a parent and is not attached anywhere, so the caller must add it to a parent.
   */
  @NonNull
  public static FragmentCommuterCardRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommuterCardRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than parent, which is the view bind needs. A non-null parent still supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.fragment_commuter_card_refund, parent, false);
    // Attaching is done by hand afterwards. When attachToParent is true, parent must be non-null,
    // otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required id fails the same way as a
    // direct bind call. If attachToParent was true, the root is already inside parent when that
    // failure is thrown.
    return bind(root);
  }

  /**
   * Resolves each required child below rootView by its R.id in a fixed order and builds the
   * binding only if every child is present. rootView itself must be a ConstraintLayout for the
   * final cast to succeed.
   */
  @NonNull
  public static FragmentCommuterCardRefundBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    // id is reassigned just before each lookup, so at a break it holds the id of the view that was
    // missing. The lookups run in the order written, so only the first absent view is reported.
    // For example, with both refundAddonMetro and toolbar missing, the error names
    // refundAddonMetro.
    missingId: {
      id = R.id.refundAddonDSB;
      // findChildViewById returns null when no view below rootView has the id, and that is the
      // only case that triggers a break. A view found under the id but of another class fails at
      // this typed assignment with a ClassCastException.
      CardView refundAddonDSB = ViewBindings.findChildViewById(rootView, id);
      if (refundAddonDSB == null) {
        break missingId;
      }

      id = R.id.refundAddonMetro;
      CardView refundAddonMetro = ViewBindings.findChildViewById(rootView, id);
      if (refundAddonMetro == null) {
        break missingId;
      }

      id = R.id.refundAmountLblTv;
      MaterialTextView refundAmountLblTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountLblTv == null) {
        break missingId;
      }

      id = R.id.refundAmountPb;
      CircularProgressIndicator refundAmountPb = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountPb == null) {
        break missingId;
      }

      id = R.id.refundAmountTv;
      MaterialTextView refundAmountTv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.refundCardTypeTv;
      MaterialTextView refundCardTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (refundCardTypeTv == null) {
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
      MaterialTextView refundDisclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (refundDisclaimerTv == null) {
        break missingId;
      }

      id = R.id.refundErrorFl;
      FrameLayout refundErrorFl = ViewBindings.findChildViewById(rootView, id);
      if (refundErrorFl == null) {
        break missingId;
      }

      id = R.id.refundErrorTv;
      MaterialTextView refundErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (refundErrorTv == null) {
        break missingId;
      }

      id = R.id.refundFromNameTv;
      MaterialTextView refundFromNameTv = ViewBindings.findChildViewById(rootView, id);
      if (refundFromNameTv == null) {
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

      id = R.id.refundToNameTv;
      MaterialTextView refundToNameTv = ViewBindings.findChildViewById(rootView, id);
      if (refundToNameTv == null) {
        break missingId;
      }

      id = R.id.refundToZoneTv;
      MaterialTextView refundToZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (refundToZoneTv == null) {
        break missingId;
      }

      id = R.id.refundValidityTv;
      MaterialTextView refundValidityTv = ViewBindings.findChildViewById(rootView, id);
      if (refundValidityTv == null) {
        break missingId;
      }

      // toolbar is the last lookup, so getting past it means all twenty-three children were found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast only here, after every child lookup. A root that is not a
      // ConstraintLayout therefore throws ClassCastException instead of the missing-view error
      // below.
      return new FragmentCommuterCardRefundBinding((ConstraintLayout) rootView, refundAddonDSB,
          refundAddonMetro, refundAmountLblTv, refundAmountPb, refundAmountTv, refundBtn,
          refundBtnLl, refundCardTypeTv, refundCentralIv, refundContentLl, refundDemoIv,
          refundDisclaimerTv, refundErrorFl, refundErrorTv, refundFromNameTv, refundFromZoneTv,
          refundProgressFl, refundReadMoreBtn, refundTicketContainerFl, refundToNameTv,
          refundToZoneTv, refundValidityTv, toolbar);
    }
    // Reached only through a break. getResourceName turns the stored int into a package:type/entry
    // name, so a missing refundAmountPb gives a message ending in id/refundAmountPb.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, and no partly built binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
