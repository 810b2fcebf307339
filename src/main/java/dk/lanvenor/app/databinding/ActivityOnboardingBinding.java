/*
 * Binds the views of the activity_onboarding layout. inflate() builds the view tree, and bind()
 * requires two children below a ConstraintLayout root: a plain background View and the navigation
 * host FragmentContainerView. Unlike the main binding, the root has no separate field and is
 * reached only through getRoot().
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

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final FragmentContainerView onboardingNavHostFragment;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull FragmentContainerView onboardingNavHostFragment) {
    this.rootView = rootView;
    this.background = background;
    this.onboardingNavHostFragment = onboardingNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss; if both views are absent, the
    // exception names background, since it is checked first.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.onboarding_nav_host_fragment;
      FragmentContainerView onboardingNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNavHostFragment == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root element other than a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, background,
          onboardingNavHostFragment);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
