/*
 * Binds the views of the activity_main layout. inflate() builds the view tree, and bind() looks up
 * the one required child, the navigation fragment container, failing fast if it is absent. The
 * root is exposed twice, through getRoot() and through the mainRoot field, and both are the same
 * ConstraintLayout object.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView mainNavContainer;

  @NonNull
  public final ConstraintLayout mainRoot;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mainNavContainer, @NonNull ConstraintLayout mainRoot) {
    this.rootView = rootView;
    this.mainNavContainer = mainNavContainer;
    this.mainRoot = mainRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the new root gets layout parameters suited to it. Attaching is
    // done separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that finds nothing breaks out of this block with id still holding the missing
    // view's resource ID, which the error below reports.
    missingId: {
      id = R.id.main_nav_container;
      FragmentContainerView mainNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainNavContainer == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is cast, so the layout's root element must be a
      // ConstraintLayout.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;

      return new ActivityMainBinding((ConstraintLayout) rootView, mainNavContainer, mainRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
