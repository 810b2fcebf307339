/*
 * Gives typed, non-null access to the eleven views of the fragment_commute20_info layout. inflate
 * builds the view tree and passes its root to bind, which finds each view by id below the root and
 * returns a binding only when all eleven exist. A missing view ends in a NullPointerException
 * naming its resource. The binding stores view references and no other state, and getRoot returns
 * the top ConstraintLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class FragmentCommute20InfoBinding implements ViewBinding {
  /**
   * Filled by bind casting the passed view, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton pendlerCloseBtn;

  @NonNull
  public final MaterialTextView pendlerContentTv;

  @NonNull
  public final LinearLayout pendlerContentll;

  @NonNull
  public final MaterialButton pendlerContinueBtn;

  @NonNull
  public final View pendlerFadeVeilV;

  @NonNull
  public final MaterialTextView pendlerHeadingTv;

  @NonNull
  public final AppCompatImageView pendlerIv;

  @NonNull
  public final LinearLayout pendlerMainLl;

  @NonNull
  public final MaterialButton pendlerMoreBtn;

  /**
   * Declared as ScrollView, and NestedScrollView does not extend ScrollView, so a layout that puts
   * a NestedScrollView under this id fails the cast in bind.
   */
  @NonNull
  public final ScrollView pendlerSv;

  @NonNull
  public final MaterialTextView pendlerTitleTv;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentCommute20InfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton pendlerCloseBtn, @NonNull MaterialTextView pendlerContentTv,
      @NonNull LinearLayout pendlerContentll, @NonNull MaterialButton pendlerContinueBtn,
      @NonNull View pendlerFadeVeilV, @NonNull MaterialTextView pendlerHeadingTv,
      @NonNull AppCompatImageView pendlerIv, @NonNull LinearLayout pendlerMainLl,
      @NonNull MaterialButton pendlerMoreBtn, @NonNull ScrollView pendlerSv,
      @NonNull MaterialTextView pendlerTitleTv) {
    this.rootView = rootView;
    this.pendlerCloseBtn = pendlerCloseBtn;
    this.pendlerContentTv = pendlerContentTv;
    this.pendlerContentll = pendlerContentll;
    this.pendlerContinueBtn = pendlerContinueBtn;
    this.pendlerFadeVeilV = pendlerFadeVeilV;
    this.pendlerHeadingTv = pendlerHeadingTv;
    this.pendlerIv = pendlerIv;
    this.pendlerMainLl = pendlerMainLl;
    this.pendlerMoreBtn = pendlerMoreBtn;
    this.pendlerSv = pendlerSv;
    this.pendlerTitleTv = pendlerTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommute20InfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommute20InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and addView below does the attaching, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_commute20_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommute20InfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A missing view breaks out to the throw below the block. Lookups run in order, so only the
    // first missing id is reported.
    missingId: {
      id = R.id.pendlerCloseBtn;
      AppCompatImageButton pendlerCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pendlerCloseBtn == null) {
        break missingId;
      }

      id = R.id.pendlerContentTv;
      MaterialTextView pendlerContentTv = ViewBindings.findChildViewById(rootView, id);
      if (pendlerContentTv == null) {
        break missingId;
      }

      id = R.id.pendlerContentll;
      LinearLayout pendlerContentll = ViewBindings.findChildViewById(rootView, id);
      if (pendlerContentll == null) {
        break missingId;
      }

      id = R.id.pendlerContinueBtn;
      MaterialButton pendlerContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (pendlerContinueBtn == null) {
        break missingId;
      }

      id = R.id.pendlerFadeVeilV;
      // Typed as plain View, so any view class with this id passes; only a missing id can fail
      // this lookup.
      View pendlerFadeVeilV = ViewBindings.findChildViewById(rootView, id);
      if (pendlerFadeVeilV == null) {
        break missingId;
      }

      id = R.id.pendlerHeadingTv;
      MaterialTextView pendlerHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (pendlerHeadingTv == null) {
        break missingId;
      }

      id = R.id.pendlerIv;
      AppCompatImageView pendlerIv = ViewBindings.findChildViewById(rootView, id);
      if (pendlerIv == null) {
        break missingId;
      }

      id = R.id.pendlerMainLl;
      LinearLayout pendlerMainLl = ViewBindings.findChildViewById(rootView, id);
      if (pendlerMainLl == null) {
        break missingId;
      }

      id = R.id.pendlerMoreBtn;
      MaterialButton pendlerMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (pendlerMoreBtn == null) {
        break missingId;
      }

      id = R.id.pendlerSv;
      ScrollView pendlerSv = ViewBindings.findChildViewById(rootView, id);
      if (pendlerSv == null) {
        break missingId;
      }

      id = R.id.pendlerTitleTv;
      MaterialTextView pendlerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pendlerTitleTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. Several arguments share a type
      // (two MaterialButton, three MaterialTextView, two LinearLayout), so their order must match
      // the constructor exactly, or views land in the wrong fields without a compile error.
      return new FragmentCommute20InfoBinding((ConstraintLayout) rootView, pendlerCloseBtn,
          pendlerContentTv, pendlerContentll, pendlerContinueBtn, pendlerFadeVeilV,
          pendlerHeadingTv, pendlerIv, pendlerMainLl, pendlerMoreBtn, pendlerSv, pendlerTitleTv);
    }
    // id holds the failed lookup. With everything before pendlerMoreBtn present and pendlerMoreBtn
    // absent, the message ends in id/pendlerMoreBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
