/*
 * Binds the dialog_generic layout: a ConstraintLayout root, three MaterialButtons, a
 * TextInputLayout with a TextInputEditText, an ImageView and three text views found by id. inflate
 * defers to bind, which resolves nine ids in field order, takes genericRootLL straight from the
 * root and only then creates the binding, so every field is non-null. A layout lacking any of
 * those ids makes bind throw a NullPointerException naming the first one missing, so callers get a
 * fully populated binding or none.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class DialogGenericBinding implements ViewBinding {
  /**
   * The root is both this field and genericRootLL; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView genericErrorCodeTv;

  @NonNull
  public final TextInputEditText genericEt;

  @NonNull
  public final ImageView genericHeaderIv;

  @NonNull
  public final TextView genericMessageTv;

  @NonNull
  public final MaterialButton genericNegativeBtn;

  @NonNull
  public final MaterialButton genericNeutralBtn;

  @NonNull
  public final MaterialButton genericPositiveBtn;

  /**
   * Same view as rootView, assigned by a cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout genericRootLL;

  @NonNull
  public final TextInputLayout genericTil;

  @NonNull
  public final TextView genericTitleTv;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private DialogGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView genericErrorCodeTv, @NonNull TextInputEditText genericEt,
      @NonNull ImageView genericHeaderIv, @NonNull TextView genericMessageTv,
      @NonNull MaterialButton genericNegativeBtn, @NonNull MaterialButton genericNeutralBtn,
      @NonNull MaterialButton genericPositiveBtn, @NonNull ConstraintLayout genericRootLL,
      @NonNull TextInputLayout genericTil, @NonNull TextView genericTitleTv) {
    this.rootView = rootView;
    this.genericErrorCodeTv = genericErrorCodeTv;
    this.genericEt = genericEt;
    this.genericHeaderIv = genericHeaderIv;
    this.genericMessageTv = genericMessageTv;
    this.genericNegativeBtn = genericNegativeBtn;
    this.genericNeutralBtn = genericNeutralBtn;
    this.genericPositiveBtn = genericPositiveBtn;
    this.genericRootLL = genericRootLL;
    this.genericTil = genericTil;
    this.genericTitleTv = genericTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields layout params for that parent while keeping the
    // return value the inflated root, which bind then casts; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported below.
    int id;
    // Example: if genericTil is absent, the seven lookups and the root cast before it succeed, id
    // becomes R.id.genericTil, and genericTitleTv is never searched.
    missingId: {
      id = R.id.genericErrorCodeTv;
      MaterialTextView genericErrorCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorCodeTv == null) {
        break missingId;
      }

      id = R.id.genericEt;
      TextInputEditText genericEt = ViewBindings.findChildViewById(rootView, id);
      if (genericEt == null) {
        break missingId;
      }

      id = R.id.genericHeaderIv;
      ImageView genericHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (genericHeaderIv == null) {
        break missingId;
      }

      id = R.id.genericMessageTv;
      TextView genericMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (genericMessageTv == null) {
        break missingId;
      }

      id = R.id.genericNegativeBtn;
      MaterialButton genericNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (genericNegativeBtn == null) {
        break missingId;
      }

      id = R.id.genericNeutralBtn;
      MaterialButton genericNeutralBtn = ViewBindings.findChildViewById(rootView, id);
      if (genericNeutralBtn == null) {
        break missingId;
      }

      id = R.id.genericPositiveBtn;
      MaterialButton genericPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (genericPositiveBtn == null) {
        break missingId;
      }

      // Unlike the other fields this is the root itself, so it leaves id untouched and never
      // triggers the missing-view path; the cast fails unless the root is a ConstraintLayout.
      ConstraintLayout genericRootLL = (ConstraintLayout) rootView;

      id = R.id.genericTil;
      TextInputLayout genericTil = ViewBindings.findChildViewById(rootView, id);
      if (genericTil == null) {
        break missingId;
      }

      id = R.id.genericTitleTv;
      TextView genericTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (genericTitleTv == null) {
        break missingId;
      }

      return new DialogGenericBinding((ConstraintLayout) rootView, genericErrorCodeTv, genericEt,
          genericHeaderIv, genericMessageTv, genericNegativeBtn, genericNeutralBtn,
          genericPositiveBtn, genericRootLL, genericTil, genericTitleTv);
    }
    // Only reached through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
