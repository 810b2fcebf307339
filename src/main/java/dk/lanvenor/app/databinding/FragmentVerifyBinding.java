/*
 * Holds typed references to the thirteen views of the verify layout, so callers read fields
 * instead of looking views up by id. Both inflate overloads create the layout and pass its root to
 * bind. bind searches the root's descendants for each id in a fixed order and calls the private
 * constructor only once every view is found. The first id not found ends the search and is
 * reported by resource name in a NullPointerException. getRoot returns the same FrameLayout that
 * bind received.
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

public final class FragmentVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout controlsFl;

  @NonNull
  public final MaterialButton onboardContinueBtn;

  /**
   * Typed as plain View, like onboardIndicator2 and sharedBg, so any view class under this id
   * passes the lookup.
   */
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
  public final MaterialTextView onboardSmsTimeOutTv;

  @NonNull
  public final TextView onboardTitleTv;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final View sharedBg;

  /**
   * Arguments are positional and several share a type (two MaterialButtons, two MaterialTextViews
   * and three parameters typed View), so a swapped pair in bind would compile yet wire the wrong
   * views.
   */
  private FragmentVerifyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout controlsFl,
      @NonNull MaterialButton onboardContinueBtn, @NonNull View onboardIndicator1,
      @NonNull View onboardIndicator2, @NonNull ImageView onboardLogo,
      @NonNull MaterialButton onboardNewSmsBtn, @NonNull TextInputEditText onboardPhoneEt,
      @NonNull TextInputLayout onboardPhoneTil, @NonNull MaterialTextView onboardRoamingTv,
      @NonNull MaterialTextView onboardSmsTimeOutTv, @NonNull TextView onboardTitleTv,
      @NonNull ProgressBar progressPb, @NonNull View sharedBg) {
    this.rootView = rootView;
    this.controlsFl = controlsFl;
    this.onboardContinueBtn = onboardContinueBtn;
    this.onboardIndicator1 = onboardIndicator1;
    this.onboardIndicator2 = onboardIndicator2;
    this.onboardLogo = onboardLogo;
    this.onboardNewSmsBtn = onboardNewSmsBtn;
    this.onboardPhoneEt = onboardPhoneEt;
    this.onboardPhoneTil = onboardPhoneTil;
    this.onboardRoamingTv = onboardRoamingTv;
    this.onboardSmsTimeOutTv = onboardSmsTimeOutTv;
    this.onboardTitleTv = onboardTitleTv;
    this.progressPb = progressPb;
    this.sharedBg = sharedBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached and its layout_ attributes get no LayoutParams,
    // so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent. The root is
    // then attached by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each result of findChildViewById is assigned to that field's class, so a view of another class
   * under one of these ids fails with ClassCastException instead of reaching the missing-id path.
   */
  @NonNull
  public static FragmentVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before each lookup so that a break leaves it naming the view not found;
      // with onboardLogo and progressPb both absent, the fifth lookup breaks first and onboardLogo
      // is reported.
      id = R.id.controlsFl;
      FrameLayout controlsFl = ViewBindings.findChildViewById(rootView, id);
      if (controlsFl == null) {
        break missingId;
      }

      id = R.id.onboardContinueBtn;
      MaterialButton onboardContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardContinueBtn == null) {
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

      id = R.id.onboardSmsTimeOutTv;
      MaterialTextView onboardSmsTimeOutTv = ViewBindings.findChildViewById(rootView, id);
      if (onboardSmsTimeOutTv == null) {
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

      // Reached only when all thirteen lookups returned non-null; the FrameLayout cast throws
      // ClassCastException if the layout root is another class.
      return new FragmentVerifyBinding((FrameLayout) rootView, controlsFl, onboardContinueBtn,
          onboardIndicator1, onboardIndicator2, onboardLogo, onboardNewSmsBtn, onboardPhoneEt,
          onboardPhoneTil, onboardRoamingTv, onboardSmsTimeOutTv, onboardTitleTv, progressPb,
          sharedBg);
    }
    // Gives the name as "package:type/entry", e.g. "dk.lanvenor.app:id/progressPb" when progressPb is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that must survive an incomplete
    // layout has to catch that type around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
