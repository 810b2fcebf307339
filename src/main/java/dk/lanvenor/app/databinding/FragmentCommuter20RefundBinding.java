/*
 * Binds the refund screen layout fragment_commuter_20_refund to twenty-four typed view fields plus
 * its root. inflate builds the view tree and passes its root to bind. bind looks up every required
 * view by id in a fixed order and either returns a fully populated holder or throws, naming the
 * first id it could not find. No field can be null once construction completes, the fields are
 * final, and the holder stores nothing else.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class FragmentCommuter20RefundBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to ConstraintLayout. getRoot returns this same object,
   * which is the top of the tree the other fields live in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView refundAddonDSB;

  @NonNull
  public final CardView refundAddonMetro;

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
  public final TextView refundCardTypeTv;

  @NonNull
  public final ImageView refundCentralIv;

  /**
   * Declared as FrameLayout, so the layout element with this id must be a FrameLayout or a
   * subclass of it. Otherwise the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout refundContentLl;

  @NonNull
  public final MaterialTextView refundDaysUsedTv;

  @NonNull
  public final ImageView refundDemoIv;

  @NonNull
  public final TextView refundDisclaimerTv;

  @NonNull
  public final FrameLayout refundErrorFl;

  @NonNull
  public final TextView refundErrorTv;

  @NonNull
  public final TextView refundFromNameTv;

  @NonNull
  public final TextView refundFromZoneTv;

  @NonNull
  public final FrameLayout refundProgressFl;

  @NonNull
  public final MaterialButton refundReadMoreBtn;

  @NonNull
  public final FrameLayout refundTicketContainerFl;

  @NonNull
  public final TextView refundToNameTv;

  @NonNull
  public final TextView refundToZoneTv;

  @NonNull
  public final TextView refundValidityTv;

  /**
   * Looked up under the plain id toolbar, as the last check in bind. Its absence is reported only
   * when every other view was found.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already rejected every null. The
   * parameters follow the same order as the lookups.
   */
  private FragmentCommuter20RefundBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView refundAddonDSB, @NonNull CardView refundAddonMetro,
      @NonNull TextView refundAmountLblTv, @NonNull CircularProgressIndicator refundAmountPb,
      @NonNull TextView refundAmountTv, @NonNull MaterialButton refundBtn,
      @NonNull LinearLayout refundBtnLl, @NonNull TextView refundCardTypeTv,
      @NonNull ImageView refundCentralIv, @NonNull FrameLayout refundContentLl,
      @NonNull MaterialTextView refundDaysUsedTv, @NonNull ImageView refundDemoIv,
      @NonNull TextView refundDisclaimerTv, @NonNull FrameLayout refundErrorFl,
      @NonNull TextView refundErrorTv, @NonNull TextView refundFromNameTv,
      @NonNull TextView refundFromZoneTv, @NonNull FrameLayout refundProgressFl,
      @NonNull MaterialButton refundReadMoreBtn, @NonNull FrameLayout refundTicketContainerFl,
      @NonNull TextView refundToNameTv, @NonNull TextView refundToZoneTv,
      @NonNull TextView refundValidityTv, @NonNull MaterialToolbar toolbar) {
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
    this.refundDaysUsedTv = refundDaysUsedTv;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the covariant ConstraintLayout type, so callers of this binding need no cast to
    // reach layout-specific methods on the root.
    return rootView;
  }

  @NonNull
  public static FragmentCommuter20RefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout_ attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommuter20RefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for resolving the root's layout params, and attaching is a separate
    // step below. Letting the inflater attach would make it return the parent, and bind would then
    // cast the parent instead of this layout's root. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.fragment_commuter_20_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommuter20RefundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field order, which fixes which id is reported when several are absent.
      // For example, with both refundBtn and toolbar missing, the message names refundBtn.
      id = R.id.refundAddonDSB;
      // findChildViewById is generic, so assigning its result to CardView carries an implicit
      // cast. A view with this id but of another type throws a ClassCastException here rather than
      // the exception below.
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
      TextView refundAmountLblTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountLblTv == null) {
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

      id = R.id.refundCardTypeTv;
      TextView refundCardTypeTv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.refundDaysUsedTv;
      MaterialTextView refundDaysUsedTv = ViewBindings.findChildViewById(rootView, id);
      if (refundDaysUsedTv == null) {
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

      id = R.id.refundFromNameTv;
      TextView refundFromNameTv = ViewBindings.findChildViewById(rootView, id);
      if (refundFromNameTv == null) {
        break missingId;
      }

      id = R.id.refundFromZoneTv;
      TextView refundFromZoneTv = ViewBindings.findChildViewById(rootView, id);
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
      TextView refundToNameTv = ViewBindings.findChildViewById(rootView, id);
      if (refundToNameTv == null) {
        break missingId;
      }

      id = R.id.refundToZoneTv;
      TextView refundToZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (refundToZoneTv == null) {
        break missingId;
      }

      id = R.id.refundValidityTv;
      TextView refundValidityTv = ViewBindings.findChildViewById(rootView, id);
      if (refundValidityTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // root of the wrong type. A root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      return new FragmentCommuter20RefundBinding((ConstraintLayout) rootView, refundAddonDSB,
          refundAddonMetro, refundAmountLblTv, refundAmountPb, refundAmountTv, refundBtn,
          refundBtnLl, refundCardTypeTv, refundCentralIv, refundContentLl, refundDaysUsedTv,
          refundDemoIv, refundDisclaimerTv, refundErrorFl, refundErrorTv, refundFromNameTv,
          refundFromZoneTv, refundProgressFl, refundReadMoreBtn, refundTicketContainerFl,
          refundToNameTv, refundToZoneTv, refundValidityTv, toolbar);
    }
    // id still holds the last lookup attempted, which is the one that failed. getResourceName
    // turns it into a package:type/entry string such as dk.lanvenor.app:id/refundErrorTv. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare no exceptions. A layout
    // missing a required view fails here at bind time, not later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
