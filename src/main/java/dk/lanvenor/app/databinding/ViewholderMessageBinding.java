/*
 * Binds the viewholder_message layout, which has a ConstraintLayout root. inflate builds the tree
 * and passes it to bind. bind finds four children by id in a fixed order and throws on the first
 * one missing. The root is kept both as the private rootView for getRoot and as the public root
 * field, which refer to the same object.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ViewholderMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * msgDivider and msgNewDot are typed as plain View, so without a cast only View methods are
   * available on them.
   */
  @NonNull
  public final View msgDivider;

  @NonNull
  public final TextView msgHeaderTv;

  @NonNull
  public final TextView msgMessageTv;

  @NonNull
  public final View msgNewDot;

  @NonNull
  public final ConstraintLayout root;

  private ViewholderMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View msgDivider,
      @NonNull TextView msgHeaderTv, @NonNull TextView msgMessageTv, @NonNull View msgNewDot,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.msgDivider = msgDivider;
    this.msgHeaderTv = msgHeaderTv;
    this.msgMessageTv = msgMessageTv;
    this.msgNewDot = msgNewDot;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is turned off here so the inflater returns the message view itself. It is then
    // attached through addView only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMessageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // For example, if msgDivider and msgHeaderTv are found but msgMessageTv is not, id holds
    // R.id.msgMessageTv when the block is left, and msgNewDot is never searched for.
    missingId: {
      id = R.id.msgDivider;
      View msgDivider = ViewBindings.findChildViewById(rootView, id);
      if (msgDivider == null) {
        break missingId;
      }

      id = R.id.msgHeaderTv;
      TextView msgHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (msgHeaderTv == null) {
        break missingId;
      }

      id = R.id.msgMessageTv;
      TextView msgMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (msgMessageTv == null) {
        break missingId;
      }

      id = R.id.msgNewDot;
      View msgNewDot = ViewBindings.findChildViewById(rootView, id);
      if (msgNewDot == null) {
        break missingId;
      }

      // root is the passed view cast, not a looked-up child, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ViewholderMessageBinding((ConstraintLayout) rootView, msgDivider, msgHeaderTv,
          msgMessageTv, msgNewDot, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
