/*
 * Holds typed references to the views of the message-list layout. inflate builds the tree from
 * R.layout.fragment_message_list and passes its root to bind. bind finds the five required
 * children by id and hands them, with the root, to the private constructor. Callers then read the
 * public final fields directly and display the view returned by getRoot.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.R;

public final class FragmentMessageListBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the inflated root to that class;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final MaterialButton msgPrefsBtn;

  @NonNull
  public final MaterialToolbar msgTb;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultsRv;

  private FragmentMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorTv, @NonNull MaterialButton msgPrefsBtn,
      @NonNull MaterialToolbar msgTb, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView resultsRv) {
    this.rootView = rootView;
    this.errorTv = errorTv;
    this.msgPrefsBtn = msgPrefsBtn;
    this.msgTb = msgTb;
    this.refreshLayout = refreshLayout;
    this.resultsRv = resultsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, so bind
    // always receives that root; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. The view is added before
      // bind runs, so if bind throws, the view is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id keeps the last id tried, so after a break it names the missing view. For example, if
    // errorTv and msgPrefsBtn are found but msgTb is not, msgTb is reported and refreshLayout and
    // resultsRv are never looked up.
    missingId: {
      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.msgPrefsBtn;
      MaterialButton msgPrefsBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgPrefsBtn == null) {
        break missingId;
      }

      id = R.id.msgTb;
      MaterialToolbar msgTb = ViewBindings.findChildViewById(rootView, id);
      if (msgTb == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.resultsRv;
      RecyclerView resultsRv = ViewBindings.findChildViewById(rootView, id);
      if (resultsRv == null) {
        break missingId;
      }

      return new FragmentMessageListBinding((ConstraintLayout) rootView, errorTv, msgPrefsBtn,
          msgTb, refreshLayout, resultsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
