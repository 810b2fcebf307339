/*
 * Holds typed references to the views of the fragment_search_location layout, created either by
 * inflating that layout or by binding an existing root. Inflation leads into bind, which finds
 * each required child by id and throws NullPointerException naming the first one that is absent.
 * Only a complete set reaches the constructor.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.lanvenor.app.R;

public final class FragmentSearchLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText searchEt;

  @NonNull
  public final ImageButton searchOpenBtn;

  @NonNull
  public final CircularProgressIndicator searchPb;

  @NonNull
  public final RecyclerView searchResultsRv;

  /**
   * Points to the same ConstraintLayout as rootView and getRoot(), so anything done through either
   * name affects one view.
   */
  @NonNull
  public final ConstraintLayout searchRoot;

  @NonNull
  public final TextInputLayout searchTil;

  private FragmentSearchLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText searchEt, @NonNull ImageButton searchOpenBtn,
      @NonNull CircularProgressIndicator searchPb, @NonNull RecyclerView searchResultsRv,
      @NonNull ConstraintLayout searchRoot, @NonNull TextInputLayout searchTil) {
    this.rootView = rootView;
    this.searchEt = searchEt;
    this.searchOpenBtn = searchOpenBtn;
    this.searchPb = searchPb;
    this.searchResultsRv = searchResultsRv;
    this.searchRoot = searchRoot;
    this.searchTil = searchTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_search_location, parent, false);
    // If the flag is true and parent is null, the addView call below throws, because parent is
    // used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so a break leaves it naming the view whose lookup
    // returned null.
    missingId: {
      id = R.id.searchEt;
      TextInputEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchOpenBtn;
      ImageButton searchOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchOpenBtn == null) {
        break missingId;
      }

      id = R.id.searchPb;
      CircularProgressIndicator searchPb = ViewBindings.findChildViewById(rootView, id);
      if (searchPb == null) {
        break missingId;
      }

      id = R.id.searchResultsRv;
      RecyclerView searchResultsRv = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRv == null) {
        break missingId;
      }

      // Taken from rootView by a cast rather than searched for, so there is no null check and id
      // is not updated. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout searchRoot = (ConstraintLayout) rootView;

      id = R.id.searchTil;
      TextInputLayout searchTil = ViewBindings.findChildViewById(rootView, id);
      if (searchTil == null) {
        break missingId;
      }

      return new FragmentSearchLocationBinding((ConstraintLayout) rootView, searchEt, searchOpenBtn,
          searchPb, searchResultsRv, searchRoot, searchTil);
    }
    // Only reached through a break, so id still holds the last id assigned, which is the one whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
