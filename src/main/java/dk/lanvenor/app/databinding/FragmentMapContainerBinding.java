/*
 * Binds the fragment_map_container layout, a ConstraintLayout root, to three public fields: its
 * two FrameLayouts and its FragmentContainerView. Callers go through inflate, which always ends in
 * bind, or call bind on a root they already hold. bind either returns a fully populated instance
 * or throws.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class FragmentMapContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clickFl and nopFl are both FrameLayout, so their order in the constructor call below decides
   * which field gets which view.
   */
  @NonNull
  public final FrameLayout clickFl;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final FrameLayout nopFl;

  private FragmentMapContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clickFl, @NonNull FragmentContainerView map,
      @NonNull FrameLayout nopFl) {
    this.rootView = rootView;
    this.clickFl = clickFl;
    this.map = map;
    this.nopFl = nopFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout root; the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_map_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clickFl;
      FrameLayout clickFl = ViewBindings.findChildViewById(rootView, id);
      if (clickFl == null) {
        break missingId;
      }

      id = R.id.map;
      // Only the container view is looked up; this binding holds no reference to any fragment
      // placed inside it.
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.nopFl;
      FrameLayout nopFl = ViewBindings.findChildViewById(rootView, id);
      if (nopFl == null) {
        break missingId;
      }

      return new FragmentMapContainerBinding((ConstraintLayout) rootView, clickFl, map, nopFl);
    }
    // id still names the lookup that returned null, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
