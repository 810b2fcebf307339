/*
 * Binds the permission layout, which requires ten children: a MaterialToolbar, a LinearLayout,
 * four ImageViews, three ToggleButtons and a plain Button. inflate builds the tree from
 * R.layout.fragment_permission and passes its root to bind. bind looks the children up in a fixed
 * order and either throws on the first one that is absent or passes them all, with the root, to
 * the private constructor. The public final fields are set once and read directly by callers.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import dk.lanvenor.app.R;

public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout biometricLl;

  @NonNull
  public final ImageView emailReceiptIv;

  @NonNull
  public final ImageView fingerPrintIv;

  @NonNull
  public final ToggleButton fingerPrintTb;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final ToggleButton locationTb;

  /**
   * Typed as a plain Button while its neighbours are ToggleButtons; a ToggleButton under this id
   * would still bind, since ToggleButton extends Button.
   */
  @NonNull
  public final Button notificationsBtn;

  @NonNull
  public final ImageView notificationsIv;

  @NonNull
  public final ToggleButton receiptTb;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout biometricLl, @NonNull ImageView emailReceiptIv,
      @NonNull ImageView fingerPrintIv, @NonNull ToggleButton fingerPrintTb,
      @NonNull ImageView locationIv, @NonNull ToggleButton locationTb,
      @NonNull Button notificationsBtn, @NonNull ImageView notificationsIv,
      @NonNull ToggleButton receiptTb, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.biometricLl = biometricLl;
    this.emailReceiptIv = emailReceiptIv;
    this.fingerPrintIv = fingerPrintIv;
    this.fingerPrintTb = fingerPrintTb;
    this.locationIv = locationIv;
    this.locationTb = locationTb;
    this.notificationsBtn = notificationsBtn;
    this.notificationsIv = notificationsIv;
    this.receiptTb = receiptTb;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; with true it would
    // return parent, which bind could not cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The root is added before bind runs,
      // so a bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in field order, so when several children are missing only the first in this list
    // is reported. If only toolbar is missing, all nine earlier lookups run before the message
    // names it.
    missingId: {
      id = R.id.biometricLl;
      LinearLayout biometricLl = ViewBindings.findChildViewById(rootView, id);
      if (biometricLl == null) {
        break missingId;
      }

      id = R.id.emailReceiptIv;
      ImageView emailReceiptIv = ViewBindings.findChildViewById(rootView, id);
      if (emailReceiptIv == null) {
        break missingId;
      }

      id = R.id.fingerPrintIv;
      ImageView fingerPrintIv = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintIv == null) {
        break missingId;
      }

      id = R.id.fingerPrintTb;
      // A view of another class under this id fails with ClassCastException at this assignment,
      // not through the break.
      ToggleButton fingerPrintTb = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintTb == null) {
        break missingId;
      }

      id = R.id.locationIv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.locationTb;
      ToggleButton locationTb = ViewBindings.findChildViewById(rootView, id);
      if (locationTb == null) {
        break missingId;
      }

      id = R.id.notificationsBtn;
      Button notificationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBtn == null) {
        break missingId;
      }

      id = R.id.notificationsIv;
      ImageView notificationsIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationsIv == null) {
        break missingId;
      }

      id = R.id.receiptTb;
      ToggleButton receiptTb = ViewBindings.findChildViewById(rootView, id);
      if (receiptTb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException for any root
      // class other than ConstraintLayout.
      return new FragmentPermissionBinding((ConstraintLayout) rootView, biometricLl, emailReceiptIv,
          fingerPrintIv, fingerPrintTb, locationIv, locationTb, notificationsBtn, notificationsIv,
          receiptTb, toolbar);
    }
    // getResourceName yields the full package:type/entry name of the last id tried, which forms
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
