/*
 * Binds the fragment_select_card layout: inflate delegates to bind, which requires both the
 * RecyclerView and the toolbar to exist beneath the root before it builds the binding around the
 * ConstraintLayout root.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import dk.lanvenor.app.R;

public final class FragmentSelectCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView selectCardRv;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSelectCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView selectCardRv, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.selectCardRv = selectCardRv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, and the view is added to parent afterwards only when
    // attachToParent is true; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_select_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run selectCardRv first, then toolbar. If both are missing, the message names
    // selectCardRv, because the first failure breaks out.
    missingId: {
      id = R.id.selectCardRv;
      RecyclerView selectCardRv = ViewBindings.findChildViewById(rootView, id);
      if (selectCardRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after both children have been found.
      return new FragmentSelectCardBinding((ConstraintLayout) rootView, selectCardRv, toolbar);
    }
    // getResourceName converts the id still held from the failed lookup into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
