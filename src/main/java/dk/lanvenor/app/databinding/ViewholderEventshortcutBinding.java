/*
 * Binds the views of the viewholder_eventshortcut layout. inflate builds the layout under an
 * optional parent and hands its root to bind. bind finds the button and the text view by id and
 * stores them, with the root, in final fields. bind can also be called alone on a view that is
 * already inflated, and getRoot returns that same root view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleButton;

public final class ViewholderEventshortcutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwoStyleButton shortCutEventBtn;

  @NonNull
  public final MaterialTextView shortcutEventNewTv;

  private ViewholderEventshortcutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoStyleButton shortCutEventBtn, @NonNull MaterialTextView shortcutEventNewTv) {
    this.rootView = rootView;
    this.shortCutEventBtn = shortCutEventBtn;
    this.shortcutEventNewTv = shortcutEventNewTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderEventshortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEventshortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout parameters, and the inflater is told not to attach,
    // so this call returns the inflated view itself rather than the parent. Attaching is left to
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_eventshortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderEventshortcutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Each break leaves id set to the lookup that just failed. For example, if the button is found
    // but shortcutEventNewTv is not, the exception below names shortcutEventNewTv.
    missingId: {
      id = R.id.shortCutEventBtn;
      TwoStyleButton shortCutEventBtn = ViewBindings.findChildViewById(rootView, id);
      if (shortCutEventBtn == null) {
        break missingId;
      }

      id = R.id.shortcutEventNewTv;
      MaterialTextView shortcutEventNewTv = ViewBindings.findChildViewById(rootView, id);
      if (shortcutEventNewTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and runs only after both children are
      // found.
      return new ViewholderEventshortcutBinding((ConstraintLayout) rootView, shortCutEventBtn,
          shortcutEventNewTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
