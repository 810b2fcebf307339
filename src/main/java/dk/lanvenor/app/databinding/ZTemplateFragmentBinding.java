/*
 * Binds a layout whose ConstraintLayout root must contain a MaterialToolbar with id xxxTb, the
 * only child that is looked up. inflate creates the tree and delegates to bind, which throws
 * NullPointerException naming that id when the toolbar is absent.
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

import com.google.android.material.appbar.MaterialToolbar;

import dk.lanvenor.app.R;

public final class ZTemplateFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar xxxTb;

  private ZTemplateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar xxxTb) {
    this.rootView = rootView;
    this.xxxTb = xxxTb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true it must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.z_template_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZTemplateFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is a single lookup, so a break from this block always means xxxTb was missing, and the
    // message always names it.
    missingId: {
      id = R.id.xxxTb;
      MaterialToolbar xxxTb = ViewBindings.findChildViewById(rootView, id);
      if (xxxTb == null) {
        break missingId;
      }

      // The root is cast after the toolbar is found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ZTemplateFragmentBinding((ConstraintLayout) rootView, xxxTb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
