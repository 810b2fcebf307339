/*
 * Binds the views of the fragment_login layout to typed fields, so callers reach them without
 * their own lookups. Both inflate methods end in bind, and bind can also take a root that was
 * inflated elsewhere. bind looks up fourteen child views by id in a fixed order and throws at the
 * first one absent; otherwise it hands them all to the private constructor. The instance holds
 * only these final references, so getRoot and the public fields never change after construction.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the view it was given to FrameLayout, so the
   * layout's top element must be a FrameLayout or that cast throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public fields are final and set only in the constructor, which bind calls after every
   * lookup has returned a view, so none of them is ever null.
   */
  @NonNull
  public final FrameLayout controlsFl;

  @NonNull
  public final MaterialButton onboardContinueBtn;

  @NonNull
  public final TextInputEditText onboardCountryCodeEt;

  @NonNull
  public final TextInputLayout onboardCountryCodeTil;

  @NonNull
  public final View onboardIndicator1;

  @NonNull
  public final View onboardIndicator2;

  @NonNull
  public final ImageView onboardLogo;

  @NonNull
  public final MaterialButton onboardNewSmsBtn;

  @NonNull
  public final TextInputEditText onboardPhoneEt;

  @NonNull
  public final TextInputLayout onboardPhoneTil;

  @NonNull
  public final MaterialTextView onboardRoamingTv;

  @NonNull
  public final TextView onboardTitleTv;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final View sharedBg;

  /**
   * Private, so bind is the only way to obtain an instance, and every instance has passed all
   * fourteen lookups.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout controlsFl,
      @NonNull MaterialButton onboardContinueBtn, @NonNull TextInputEditText onboardCountryCodeEt,
      @NonNull TextInputLayout onboardCountryCodeTil, @NonNull View onboardIndicator1,
      @NonNull View onboardIndicator2, @NonNull ImageView onboardLogo,
      @NonNull MaterialButton onboardNewSmsBtn, @NonNull TextInputEditText onboardPhoneEt,
      @NonNull TextInputLayout onboardPhoneTil, @NonNull MaterialTextView onboardRoamingTv,
      @NonNull TextView onboardTitleTv, @NonNull ProgressBar progressPb, @NonNull View sharedBg) {
    this.rootView = rootView;
    this.controlsFl = controlsFl;
    this.onboardContinueBtn = onboardContinueBtn;
    this.onboardCountryCodeEt = onboardCountryCodeEt;
    this.onboardCountryCodeTil = onboardCountryCodeTil;
    this.onboardIndicator1 = onboardIndicator1;
    this.onboardIndicator2 = onboardIndicator2;
    this.onboardLogo = onboardLogo;
    this.onboardNewSmsBtn = onboardNewSmsBtn;
    this.onboardPhoneEt = onboardPhoneEt;
    this.onboardPhoneTil = onboardPhoneTil;
    this.onboardRoamingTv = onboardRoamingTv;
    this.onboardTitleTv = onboardTitleTv;
    this.progressPb = progressPb;
    this.sharedBg = sharedBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false, so the inflater creates no
   * LayoutParams for the new root.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root from its
    // layout attributes. attachToRoot is false so that inflate returns the layout root itself,
    // which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block is left normally only through the return below. Falling out of it means a lookup
    // failed, and id then still holds the id that failed.
    missingId: {
      id = R.id.controlsFl;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when none carries the id.
      FrameLayout controlsFl = ViewBindings.findChildViewById(rootView, id);
      if (controlsFl == null) {
        break missingId;
      }

      id = R.id.onboardContinueBtn;
      MaterialButton onboardContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardContinueBtn == null) {
        break missingId;
      }

      id = R.id.onboardCountryCodeEt;
      TextInputEditText onboardCountryCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (onboardCountryCodeEt == null) {
        break missingId;
      }

      id = R.id.onboardCountryCodeTil;
      TextInputLayout onboardCountryCodeTil = ViewBindings.findChildViewById(rootView, id);
      if (onboardCountryCodeTil == null) {
        break missingId;
      }

      id = R.id.onboardIndicator1;
      View onboardIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (onboardIndicator1 == null) {
        break missingId;
      }

      id = R.id.onboardIndicator2;
      View onboardIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (onboardIndicator2 == null) {
        break missingId;
      }

      id = R.id.onboardLogo;
      ImageView onboardLogo = ViewBindings.findChildViewById(rootView, id);
      if (onboardLogo == null) {
        break missingId;
      }

      id = R.id.onboardNewSmsBtn;
      MaterialButton onboardNewSmsBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardNewSmsBtn == null) {
        break missingId;
      }

      id = R.id.onboardPhoneEt;
      TextInputEditText onboardPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (onboardPhoneEt == null) {
        break missingId;
      }

      id = R.id.onboardPhoneTil;
      TextInputLayout onboardPhoneTil = ViewBindings.findChildViewById(rootView, id);
      if (onboardPhoneTil == null) {
        break missingId;
      }

      id = R.id.onboardRoamingTv;
      MaterialTextView onboardRoamingTv = ViewBindings.findChildViewById(rootView, id);
      if (onboardRoamingTv == null) {
        break missingId;
      }

      id = R.id.onboardTitleTv;
      TextView onboardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (onboardTitleTv == null) {
        break missingId;
      }

      id = R.id.progressPb;
      ProgressBar progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.sharedBg;
      View sharedBg = ViewBindings.findChildViewById(rootView, id);
      if (sharedBg == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The arguments must follow the
      // constructor's parameter order, since several share a type and a swap would still compile.
      return new FragmentLoginBinding((FrameLayout) rootView, controlsFl, onboardContinueBtn,
          onboardCountryCodeEt, onboardCountryCodeTil, onboardIndicator1, onboardIndicator2,
          onboardLogo, onboardNewSmsBtn, onboardPhoneEt, onboardPhoneTil, onboardRoamingTv,
          onboardTitleTv, progressPb, sharedBg);
    }
    // getResourceName returns the full name in the form package:type/entry. A layout lacking
    // onboardPhoneEt, with all earlier views present, yields a message ending in
    // :id/onboardPhoneEt.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a null binding. Only the first missing id is
    // reported, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
