/*
 * Binds the dialog_activate_commute20 layout, whose root is a MaterialCardView, to seven views:
 * two MaterialButtons, four MaterialTextViews and a ProgressBar. Callers go through inflate or
 * bind; bind resolves each id in field order and builds the binding only when all are present, so
 * users can read the fields without null checks. A layout lacking any of these ids fails at bind
 * time with a NullPointerException naming the first missing one, rather than later at the point of
 * use.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class DialogActivateCommute20Binding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the inflated root to that class; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton activateBtn;

  @NonNull
  public final MaterialButton activateCancelBtn;

  @NonNull
  public final MaterialTextView activateDaysLeftTv;

  @NonNull
  public final MaterialTextView activateHeadingTv;

  @NonNull
  public final MaterialTextView activateMessageTv;

  @NonNull
  public final ProgressBar activatePb;

  @NonNull
  public final MaterialTextView activateTitleTv;

  /**
   * Stores the already verified views; no lookups or checks happen here.
   */
  private DialogActivateCommute20Binding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton activateBtn, @NonNull MaterialButton activateCancelBtn,
      @NonNull MaterialTextView activateDaysLeftTv, @NonNull MaterialTextView activateHeadingTv,
      @NonNull MaterialTextView activateMessageTv, @NonNull ProgressBar activatePb,
      @NonNull MaterialTextView activateTitleTv) {
    this.rootView = rootView;
    this.activateBtn = activateBtn;
    this.activateCancelBtn = activateCancelBtn;
    this.activateDaysLeftTv = activateDaysLeftTv;
    this.activateHeadingTv = activateHeadingTv;
    this.activateMessageTv = activateMessageTv;
    this.activatePb = activatePb;
    this.activateTitleTv = activateTitleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivateCommute20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivateCommute20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the inflated card to parent and then binds it, so the parent must
    // not be null in that case; passing the parent even when not attaching lets the inflater
    // derive layout params for it.
    View root = inflater.inflate(R.layout.dialog_activate_commute20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivateCommute20Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported below.
    int id;
    // Example: if only activateTitleTv is missing, six lookups succeed, the seventh sets id to
    // R.id.activateTitleTv and breaks, and the message carries that name.
    missingId: {
      id = R.id.activateBtn;
      MaterialButton activateBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateBtn == null) {
        break missingId;
      }

      id = R.id.activateCancelBtn;
      MaterialButton activateCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateCancelBtn == null) {
        break missingId;
      }

      id = R.id.activateDaysLeftTv;
      MaterialTextView activateDaysLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (activateDaysLeftTv == null) {
        break missingId;
      }

      id = R.id.activateHeadingTv;
      MaterialTextView activateHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (activateHeadingTv == null) {
        break missingId;
      }

      id = R.id.activateMessageTv;
      MaterialTextView activateMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (activateMessageTv == null) {
        break missingId;
      }

      id = R.id.activatePb;
      ProgressBar activatePb = ViewBindings.findChildViewById(rootView, id);
      if (activatePb == null) {
        break missingId;
      }

      id = R.id.activateTitleTv;
      MaterialTextView activateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activateTitleTv == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a MaterialCardView.
      return new DialogActivateCommute20Binding((MaterialCardView) rootView, activateBtn,
          activateCancelBtn, activateDaysLeftTv, activateHeadingTv, activateMessageTv, activatePb,
          activateTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
