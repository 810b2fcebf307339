/*
 * Gives typed, non-null access to the twenty views of the fragment_citypass_refund layout. Both
 * inflate methods inflate the layout and pass its root to bind, and a caller can also call bind on
 * a root it already has. bind looks up every view by id under the root and constructs the binding
 * only when all of them are found; otherwise it throws, naming the first id that was absent. The
 * instance stores the root and each view in final fields, so callers read them without further
 * lookups.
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

public final class FragmentCitypassRefundBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and filled by bind's cast of the passed view, so the layout's top
   * element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and assigned once from a successful lookup in bind, so none
   * is null on a constructed binding.
   */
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

  private FragmentCitypassRefundBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached, and with no parent the root's
   * layout_ attributes are not resolved against any container.
   */
  @NonNull
  public static FragmentCitypassRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCitypassRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only to build layout params for
    // the root, and attaching happens in the explicit addView below. A true attachToParent
    // therefore needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_citypass_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent when attachToParent is true, so a failing bind leaves it
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentCitypassRefundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and full success
    // returns from inside it. Reaching the code after the block therefore means some view was
    // absent.
    missingId: {
      id = R.id.refundAmountLblTv;
      // findChildViewById returns null when no descendant of rootView has the id. The assignment
      // casts the result to the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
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

      id = R.id.refundCentralIv;
      ImageView refundCentralIv = ViewBindings.findChildViewById(rootView, id);
      if (refundCentralIv == null) {
        break missingId;
      }

      id = R.id.refundContentLl;
      // Declared as FrameLayout, so the view with this id must be a FrameLayout or a subclass of
      // it, or the cast on assignment fails.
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

      // Checked last, so toolbar is named in the error only when all nineteen earlier views were
      // found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The cast requires rootView itself
      // to be a ConstraintLayout, which none of the lookups above checks.
      return new FragmentCitypassRefundBinding((ConstraintLayout) rootView, refundAmountLblTv,
          refundAmountPb, refundAmountTv, refundBtn, refundBtnLl, refundCentralIv, refundContentLl,
          refundDemoIv, refundDisclaimerTv, refundErrorFl, refundErrorTv, refundFromZoneTv,
          refundProgressFl, refundReadMoreBtn, refundTicketContainerFl, refundTicketsRv,
          refundToNameTv, refundToZoneTv, refundValidityTv, toolbar);
    }
    // id still holds the lookup that failed. If refundBtn and toolbar are both absent, the block
    // exits at refundBtn, and getResourceName gives its package:type/entry name ending in
    // id/refundBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
