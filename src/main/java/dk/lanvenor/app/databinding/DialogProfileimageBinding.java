/*
 * Gives typed access to the views of the dialog_profileimage layout: its root FrameLayout and one
 * AppCompatImageView. Both inflate overloads inflate the layout and pass the result to bind, which
 * callers can also use on a view inflated elsewhere. bind looks up the image by id and throws
 * before any object is built if it is missing, so every field of a returned binding is non-null.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class DialogProfileimageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView, since bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final FrameLayout DialogProfileRoot;

  @NonNull
  public final AppCompatImageView dialogProfileIv;

  private DialogProfileimageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout DialogProfileRoot, @NonNull AppCompatImageView dialogProfileIv) {
    this.rootView = rootView;
    this.DialogProfileRoot = DialogProfileRoot;
    this.dialogProfileIv = dialogProfileIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params for the root, but attaching happens only through the
    // addView below; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_profileimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileimageBinding bind(@NonNull View rootView) {
    FrameLayout DialogProfileRoot = (FrameLayout) rootView;

    // A missing view breaks out of the block with its resource id in id.
    int id;
    missingId: {
      id = R.id.dialogProfileIv;
      AppCompatImageView dialogProfileIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogProfileIv == null) {
        break missingId;
      }

      return new DialogProfileimageBinding((FrameLayout) rootView, DialogProfileRoot,
          dialogProfileIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
