/*
 * Binds the views of the change phone layout to typed fields: a toolbar, a text view, two text
 * input layouts with their edit texts for country code and number, and a confirm row. bind finds
 * all nine children in a fixed order and only then builds the binding; the first one missing stops
 * the search and raises a NullPointerException naming it. The two inflate methods only inflate the
 * layout, optionally attach it, and then pass the root to bind.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

/**
 * Each public field is set once, by bind, to a view found below the root, and it is never null
 * once the object exists.
 */
public final class FragmentChangePhoneBinding implements ViewBinding {
  /**
   * The root returned by getRoot, typed as ConstraintLayout because bind casts the view it
   * receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton changePhoneConfirmBtn;

  @NonNull
  public final LinearLayout changePhoneConfirmLl;

  @NonNull
  public final MaterialTextView changePhoneConfirmTv;

  @NonNull
  public final TextInputEditText changePhoneCountryCodeEt;

  @NonNull
  public final TextInputLayout changePhoneCountryCodeTil;

  @NonNull
  public final TextInputEditText changePhonePhoneEt;

  @NonNull
  public final TextInputLayout changePhonePhoneTil;

  @NonNull
  public final MaterialToolbar changePhoneTb;

  @NonNull
  public final TextView changePhoneTv;

  /**
   * The constructor is private so that bind, which checks every view for null first, is the only
   * way to create a binding.
   */
  private FragmentChangePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changePhoneConfirmBtn,
      @NonNull LinearLayout changePhoneConfirmLl,
      @NonNull MaterialTextView changePhoneConfirmTv,
      @NonNull TextInputEditText changePhoneCountryCodeEt,
      @NonNull TextInputLayout changePhoneCountryCodeTil,
      @NonNull TextInputEditText changePhonePhoneEt,
      @NonNull TextInputLayout changePhonePhoneTil,
      @NonNull MaterialToolbar changePhoneTb,
      @NonNull TextView changePhoneTv) {
    this.rootView = rootView;
    this.changePhoneConfirmBtn = changePhoneConfirmBtn;
    this.changePhoneConfirmLl = changePhoneConfirmLl;
    this.changePhoneConfirmTv = changePhoneConfirmTv;
    this.changePhoneCountryCodeEt = changePhoneCountryCodeEt;
    this.changePhoneCountryCodeTil = changePhoneCountryCodeTil;
    this.changePhonePhoneEt = changePhonePhoneEt;
    this.changePhonePhoneTil = changePhonePhoneTil;
    this.changePhoneTb = changePhoneTb;
    this.changePhoneTv = changePhoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached root without
    // parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; the parent only shapes its layout params, and
    // adding it to the parent is left to the step below.
    View root = inflater.inflate(R.layout.fragment_change_phone, parent, false);
    if (attachToParent) {
      // Attaching here means a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id first, so breaking out carries the id of the first view not found. If
    // the button and the confirm row exist but changePhoneConfirmTv does not, the later six
    // lookups never run and id names changePhoneConfirmTv.
    missingId: {
      id = R.id.changePhoneConfirmBtn;
      // The lookup skips the root itself, and the target type is inferred from the variable, so a
      // view of the wrong class under this id throws ClassCastException.
      MaterialButton changePhoneConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneConfirmBtn == null) {
        break missingId;
      }

      id = R.id.changePhoneConfirmLl;
      LinearLayout changePhoneConfirmLl = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneConfirmLl == null) {
        break missingId;
      }

      id = R.id.changePhoneConfirmTv;
      MaterialTextView changePhoneConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneConfirmTv == null) {
        break missingId;
      }

      id = R.id.changePhoneCountryCodeEt;
      TextInputEditText changePhoneCountryCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneCountryCodeEt == null) {
        break missingId;
      }

      id = R.id.changePhoneCountryCodeTil;
      TextInputLayout changePhoneCountryCodeTil = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneCountryCodeTil == null) {
        break missingId;
      }

      id = R.id.changePhonePhoneEt;
      TextInputEditText changePhonePhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (changePhonePhoneEt == null) {
        break missingId;
      }

      id = R.id.changePhonePhoneTil;
      TextInputLayout changePhonePhoneTil = ViewBindings.findChildViewById(rootView, id);
      if (changePhonePhoneTil == null) {
        break missingId;
      }

      id = R.id.changePhoneTb;
      MaterialToolbar changePhoneTb = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneTb == null) {
        break missingId;
      }

      id = R.id.changePhoneTv;
      TextView changePhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneTv == null) {
        break missingId;
      }

      // All nine lookups succeeded. The cast requires the root given to bind to be a
      // ConstraintLayout.
      return new FragmentChangePhoneBinding((ConstraintLayout) rootView, changePhoneConfirmBtn,
          changePhoneConfirmLl, changePhoneConfirmTv, changePhoneCountryCodeEt,
          changePhoneCountryCodeTil, changePhonePhoneEt, changePhonePhoneTil, changePhoneTb,
          changePhoneTv);
    }
    // The resource name, such as one ending in id/changePhoneTb, makes the exception message
    // readable instead of showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
