/*
 * Binds the viewholder_purchase_header layout: a LinearLayout root holding one required TextView
 * found by id. inflate builds the view and bind wraps it. The root is exposed both through getRoot
 * and as the public root field.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ViewholderPurchaseHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final LinearLayout root;

  private ViewholderPurchaseHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTv, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.headerTv = headerTv;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated view rather than the parent because attachment is
    // disabled. addView attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_purchase_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderPurchaseHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Only one lookup runs, so leaving the block always means headerTv was missing.
    missingId: {
      id = R.id.headerTv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      // root is the passed view cast to LinearLayout, not a looked-up child. A root of another
      // type throws ClassCastException after headerTv has been found.
      LinearLayout root = (LinearLayout) rootView;

      return new ViewholderPurchaseHeaderBinding((LinearLayout) rootView, headerTv, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
