/*
 * Wraps the fragment_creditcards layout in a holder with typed references to its RecyclerView,
 * MaterialToolbar and SwipeRefreshLayout, plus the root ConstraintLayout. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds the three views by ID and builds the
 * holder only if all of them are present.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import dk.lanvenor.app.R;

public final class FragmentCreditcardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView creditRv;

  @NonNull
  public final MaterialToolbar creditTb;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentCreditcardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView creditRv, @NonNull MaterialToolbar creditTb,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.creditRv = creditRv;
    this.creditTb = creditTb;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditcardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditcardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind needs, while parent still
    // supplies layout params. When attachToParent is true, the manual attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_creditcards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditcardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view. For
    // example, with creditRv found and creditTb missing, id is R.id.creditTb and refreshLayout is
    // never searched.
    missingId: {
      id = R.id.creditRv;
      RecyclerView creditRv = ViewBindings.findChildViewById(rootView, id);
      if (creditRv == null) {
        break missingId;
      }

      id = R.id.creditTb;
      MaterialToolbar creditTb = ViewBindings.findChildViewById(rootView, id);
      if (creditTb == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A root that isn't a ConstraintLayout throws ClassCastException here, even when all three
      // children were found.
      return new FragmentCreditcardsBinding((ConstraintLayout) rootView, creditRv, creditTb,
          refreshLayout);
    }
    // Reached only by a break. getResourceName turns the numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
