/*
 * Wraps one inflated purchase-result row and exposes its views as final fields, so callers reach
 * them without doing their own lookups. Either inflate overload builds the view tree from the
 * layout and hands it to bind. bind looks up each required child by id in a fixed order and stops
 * at the first one that is absent. bind can also be called directly on a view tree that already
 * exists, with the same checks.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ViewholderPurchaseResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final LinearLayout resultLl;

  /**
   * Same object as rootView, typed as LinearLayout. bind fills both fields from a single cast of
   * the view it was given.
   */
  @NonNull
  public final LinearLayout root;

  private ViewholderPurchaseResultBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv,
      @NonNull TextView descTv, @NonNull ImageView iconIv, @NonNull TextView priceTv,
      @NonNull LinearLayout resultLl, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.descTv = descTv;
    this.iconIv = iconIv;
    this.priceTv = priceTv;
    this.resultLl = resultLl;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderPurchaseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderPurchaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the new root.
    // Attaching happens separately below, so when attachToParent is true the parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.viewholder_purchase_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderPurchaseResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a lookup returns null, the code breaks out of this labeled block with id still holding
    // the id just searched for. The message below therefore names the first view that is absent,
    // and later ids are never looked up.
    missingId: {
      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.resultLl;
      LinearLayout resultLl = ViewBindings.findChildViewById(rootView, id);
      if (resultLl == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all five
      // children have been found.
      LinearLayout root = (LinearLayout) rootView;

      return new ViewholderPurchaseResultBinding((LinearLayout) rootView, dateTv, descTv, iconIv,
          priceTv, resultLl, root);
    }
    // For example, if dateTv is found but descTv is not, id is R.id.descTv and the resource name
    // ends in id/descTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
