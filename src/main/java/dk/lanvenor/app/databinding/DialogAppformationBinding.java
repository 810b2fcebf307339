/*
 * Binds the dialog_appformation layout, exposing its LinearLayout root, a MaterialButton, a plain
 * View and five TwoStyleTextView fields found by id. inflate hands the inflated root to bind,
 * which checks seven ids in field order and builds the binding only when all resolve.
 * genericRootLL is not looked up but is the root itself, so it and getRoot() return the same view.
 * A missing id ends in a NullPointerException naming it.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;

public final class DialogAppformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TwoStyleTextView appVersionTv;

  @NonNull
  public final MaterialButton backBtn;

  /**
   * Held as a plain View, so any view class under that id satisfies the lookup.
   */
  @NonNull
  public final View customerIdDivider;

  @NonNull
  public final TwoStyleTextView customerIdTv;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout genericRootLL;

  @NonNull
  public final TwoStyleTextView modelTv;

  @NonNull
  public final TwoStyleTextView osVersionTv;

  @NonNull
  public final TwoStyleTextView phoneNumberTv;

  private DialogAppformationBinding(@NonNull LinearLayout rootView,
      @NonNull TwoStyleTextView appVersionTv, @NonNull MaterialButton backBtn,
      @NonNull View customerIdDivider, @NonNull TwoStyleTextView customerIdTv,
      @NonNull LinearLayout genericRootLL, @NonNull TwoStyleTextView modelTv,
      @NonNull TwoStyleTextView osVersionTv, @NonNull TwoStyleTextView phoneNumberTv) {
    this.rootView = rootView;
    this.appVersionTv = appVersionTv;
    this.backBtn = backBtn;
    this.customerIdDivider = customerIdDivider;
    this.customerIdTv = customerIdTv;
    this.genericRootLL = genericRootLL;
    this.modelTv = modelTv;
    this.osVersionTv = osVersionTv;
    this.phoneNumberTv = phoneNumberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; when attachToParent is true it must be non-null,
    // since the view is added to it by hand before binding.
    View root = inflater.inflate(R.layout.dialog_appformation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported below.
    int id;
    missingId: {
      id = R.id.appVersionTv;
      TwoStyleTextView appVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTv == null) {
        break missingId;
      }

      id = R.id.backBtn;
      MaterialButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.customerIdDivider;
      View customerIdDivider = ViewBindings.findChildViewById(rootView, id);
      if (customerIdDivider == null) {
        break missingId;
      }

      id = R.id.customerIdTv;
      TwoStyleTextView customerIdTv = ViewBindings.findChildViewById(rootView, id);
      if (customerIdTv == null) {
        break missingId;
      }

      // No lookup and no assignment to id, so this step cannot fail and cannot change which id a
      // later miss reports; the cast needs the root to be a LinearLayout.
      LinearLayout genericRootLL = (LinearLayout) rootView;

      id = R.id.modelTv;
      TwoStyleTextView modelTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = R.id.osVersionTv;
      TwoStyleTextView osVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (osVersionTv == null) {
        break missingId;
      }

      id = R.id.phoneNumberTv;
      TwoStyleTextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as genericRootLL.
      return new DialogAppformationBinding((LinearLayout) rootView, appVersionTv, backBtn,
          customerIdDivider, customerIdTv, genericRootLL, modelTv, osVersionTv, phoneNumberTv);
    }
    // id holds the failed lookup, e.g. R.id.modelTv if every view up to customerIdTv was found but
    // modelTv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
