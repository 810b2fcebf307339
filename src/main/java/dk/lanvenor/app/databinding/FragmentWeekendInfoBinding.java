/*
 * Binds the ten views of the weekend info layout to final fields under a ConstraintLayout root: an
 * image button, three text views, two buttons, two LinearLayouts, a ScrollView and a plain View.
 * Both inflate overloads funnel into bind, which looks up each id among the root's descendants in
 * a fixed order. It constructs the object only when none is missing. The first id not found ends
 * the lookup and is reported by resource name in a NullPointerException, so later ids are not
 * checked in that case.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class FragmentWeekendInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton weekendCloseBtn;

  @NonNull
  public final MaterialTextView weekendContentTv;

  @NonNull
  public final LinearLayout weekendContentll;

  @NonNull
  public final MaterialButton weekendContinueBtn;

  /**
   * Typed as plain View, so the layout may use any view class under this id without failing the
   * lookup.
   */
  @NonNull
  public final View weekendFadeVeilV;

  @NonNull
  public final MaterialTextView weekendHeadingTv;

  @NonNull
  public final LinearLayout weekendMainLl;

  @NonNull
  public final MaterialButton weekendMoreBtn;

  @NonNull
  public final ScrollView weekendSv;

  @NonNull
  public final MaterialTextView weekendTitleTv;

  /**
   * Parameters are positional, and three MaterialTextViews, two LinearLayouts and two
   * MaterialButtons share types, so swapping two of them at the call in bind would still compile
   * but wire the wrong views.
   */
  private FragmentWeekendInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton weekendCloseBtn, @NonNull MaterialTextView weekendContentTv,
      @NonNull LinearLayout weekendContentll, @NonNull MaterialButton weekendContinueBtn,
      @NonNull View weekendFadeVeilV, @NonNull MaterialTextView weekendHeadingTv,
      @NonNull LinearLayout weekendMainLl, @NonNull MaterialButton weekendMoreBtn,
      @NonNull ScrollView weekendSv, @NonNull MaterialTextView weekendTitleTv) {
    this.rootView = rootView;
    this.weekendCloseBtn = weekendCloseBtn;
    this.weekendContentTv = weekendContentTv;
    this.weekendContentll = weekendContentll;
    this.weekendContinueBtn = weekendContinueBtn;
    this.weekendFadeVeilV = weekendFadeVeilV;
    this.weekendHeadingTv = weekendHeadingTv;
    this.weekendMainLl = weekendMainLl;
    this.weekendMoreBtn = weekendMoreBtn;
    this.weekendSv = weekendSv;
    this.weekendTitleTv = weekendTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeekendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived LayoutParams; pass a parent to the
    // other overload when the root's layout_ attributes must take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root. The manual
    // addView then attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_weekend_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeekendInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order from weekendCloseBtn to weekendTitleTv; if weekendMoreBtn and
      // weekendSv are both absent, the eighth lookup breaks first and weekendMoreBtn is reported.
      id = R.id.weekendCloseBtn;
      AppCompatImageButton weekendCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (weekendCloseBtn == null) {
        break missingId;
      }

      id = R.id.weekendContentTv;
      MaterialTextView weekendContentTv = ViewBindings.findChildViewById(rootView, id);
      if (weekendContentTv == null) {
        break missingId;
      }

      id = R.id.weekendContentll;
      LinearLayout weekendContentll = ViewBindings.findChildViewById(rootView, id);
      if (weekendContentll == null) {
        break missingId;
      }

      id = R.id.weekendContinueBtn;
      MaterialButton weekendContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (weekendContinueBtn == null) {
        break missingId;
      }

      id = R.id.weekendFadeVeilV;
      View weekendFadeVeilV = ViewBindings.findChildViewById(rootView, id);
      if (weekendFadeVeilV == null) {
        break missingId;
      }

      id = R.id.weekendHeadingTv;
      MaterialTextView weekendHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (weekendHeadingTv == null) {
        break missingId;
      }

      id = R.id.weekendMainLl;
      LinearLayout weekendMainLl = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainLl == null) {
        break missingId;
      }

      id = R.id.weekendMoreBtn;
      MaterialButton weekendMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (weekendMoreBtn == null) {
        break missingId;
      }

      id = R.id.weekendSv;
      ScrollView weekendSv = ViewBindings.findChildViewById(rootView, id);
      if (weekendSv == null) {
        break missingId;
      }

      id = R.id.weekendTitleTv;
      MaterialTextView weekendTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (weekendTitleTv == null) {
        break missingId;
      }

      // All ten references are non-null here; the ConstraintLayout cast is the one remaining check
      // and throws ClassCastException for a root of another class.
      return new FragmentWeekendInfoBinding((ConstraintLayout) rootView, weekendCloseBtn,
          weekendContentTv, weekendContentll, weekendContinueBtn, weekendFadeVeilV, weekendHeadingTv,
          weekendMainLl, weekendMoreBtn, weekendSv, weekendTitleTv);
    }
    // The name reads, e.g., "dk.lanvenor.app:id/weekendSv" when the ScrollView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is raised only as NullPointerException, so callers that tolerate an
    // incomplete layout must catch that type around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
