/*
 * Binds the profile-delete layout, which requires eight children: a MaterialButton, two TextViews,
 * a MaterialToolbar, a LottieAnimationView, a plain View, a nested ConstraintLayout and a
 * ProgressBar. inflate builds the tree from R.layout.fragment_profile_delete and passes the root
 * to bind. bind either throws on the first absent child or builds the immutable holder through the
 * private constructor.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.R;

public final class FragmentProfileDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final TextView deleteContentTv;

  @NonNull
  public final MaterialToolbar deleteTb;

  @NonNull
  public final LottieAnimationView successAv;

  /**
   * Typed only as View, so any view class declared under successBlack binds without a cast
   * failure.
   */
  @NonNull
  public final View successBlack;

  /**
   * A second ConstraintLayout found by its own id among the root's descendants, distinct from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout successCl;

  @NonNull
  public final ProgressBar successPb;

  @NonNull
  public final TextView successTv;

  private FragmentProfileDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton deleteBtn, @NonNull TextView deleteContentTv,
      @NonNull MaterialToolbar deleteTb, @NonNull LottieAnimationView successAv,
      @NonNull View successBlack, @NonNull ConstraintLayout successCl,
      @NonNull ProgressBar successPb, @NonNull TextView successTv) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.deleteContentTv = deleteContentTv;
    this.deleteTb = deleteTb;
    this.successAv = successAv;
    this.successBlack = successBlack;
    this.successCl = successCl;
    this.successPb = successPb;
    this.successTv = successTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached, and its layout attributes get no
    // container params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value, which bind needs because it casts
    // that view to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_profile_delete, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException; otherwise the root
      // joins the parent before bind checks its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDeleteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The eight lookups run in the order below. If only deleteTb is missing, deleteBtn and
    // deleteContentTv are found first, id stays at R.id.deleteTb, and the five success views are
    // never looked up.
    missingId: {
      id = R.id.deleteBtn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.deleteContentTv;
      TextView deleteContentTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteContentTv == null) {
        break missingId;
      }

      id = R.id.deleteTb;
      MaterialToolbar deleteTb = ViewBindings.findChildViewById(rootView, id);
      if (deleteTb == null) {
        break missingId;
      }

      id = R.id.successAv;
      LottieAnimationView successAv = ViewBindings.findChildViewById(rootView, id);
      if (successAv == null) {
        break missingId;
      }

      id = R.id.successBlack;
      View successBlack = ViewBindings.findChildViewById(rootView, id);
      if (successBlack == null) {
        break missingId;
      }

      id = R.id.successCl;
      ConstraintLayout successCl = ViewBindings.findChildViewById(rootView, id);
      if (successCl == null) {
        break missingId;
      }

      id = R.id.successPb;
      ProgressBar successPb = ViewBindings.findChildViewById(rootView, id);
      if (successPb == null) {
        break missingId;
      }

      id = R.id.successTv;
      TextView successTv = ViewBindings.findChildViewById(rootView, id);
      if (successTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; a root of any class other than ConstraintLayout
      // makes this cast throw ClassCastException.
      return new FragmentProfileDeleteBinding((ConstraintLayout) rootView, deleteBtn,
          deleteContentTv, deleteTb, successAv, successBlack, successCl, successPb, successTv);
    }
    // The message joins a fixed prefix with the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
