/*
 * Binds the viewholder_language layout, whose whole tree is a single MaterialRadioButton. The
 * binding exposes that view both through getRoot and as languageRb.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import dk.lanvenor.app.R;

public final class ViewholderLanguageBinding implements ViewBinding {
  @NonNull
  private final MaterialRadioButton rootView;

  @NonNull
  public final MaterialRadioButton languageRb;

  private ViewholderLanguageBinding(@NonNull MaterialRadioButton rootView,
      @NonNull MaterialRadioButton languageRb) {
    this.rootView = rootView;
    this.languageRb = languageRb;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the radio button itself because attachment is disabled here. addView
    // attaches it only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderLanguageBinding bind(@NonNull View rootView) {
    // No child is looked up, so there is no missing-view message. The only check is this null
    // test, which fails before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // languageRb is the root cast, so it is the same object as rootView. A root of another type
    // throws ClassCastException.
    MaterialRadioButton languageRb = (MaterialRadioButton) rootView;

    return new ViewholderLanguageBinding((MaterialRadioButton) rootView, languageRb);
  }
}
