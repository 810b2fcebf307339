/*
 * Keeps typed, non-null references to the root LinearLayout and nineteen views of the
 * fragment_restore_user layout, so callers never look views up themselves. Both inflate overloads
 * lead into bind, which searches beneath the given root for each required id in a fixed order.
 * Only when every lookup succeeds does bind call the private constructor, which stores the
 * references. A binding is therefore either fully populated or never created: the first id that
 * cannot be found aborts bind with a NullPointerException naming that resource. Each call builds a
 * fresh binding tied to one view tree, and nothing is shared between instances.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.lanvenor.app.R;

public final class FragmentRestoreUserBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * narrowed to LinearLayout there, so a layout whose top element is another class fails with
   * ClassCastException in bind rather than here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so bind accepts whatever widget class carries this id; callers who
   * need a subclass must cast it themselves.
   */
  @NonNull
  public final View focusThief;

  @NonNull
  public final View restoreBlueCircle;

  @NonNull
  public final MaterialButton restoreContinueBtn;

  @NonNull
  public final TextInputEditText restoreEmailEt;

  @NonNull
  public final TextInputLayout restoreEmailTil;

  /**
   * Unlike restoreBlueCircle, this field is typed ImageView. The view found under its id must be
   * an ImageView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView restoreFailBlueCircle;

  @NonNull
  public final ConstraintLayout restoreFailCl;

  @NonNull
  public final MaterialButton restoreFailRetryBtn;

  @NonNull
  public final TextView restoreFailTextTv;

  @NonNull
  public final TextView restoreFailTitleTv;

  @NonNull
  public final TextView restoreInfotextTv;

  @NonNull
  public final ConstraintLayout restoreInputCl;

  @NonNull
  public final Space restoreSp;

  @NonNull
  public final LottieAnimationView restoreSuccessAv;

  @NonNull
  public final MaterialButton restoreSuccessBackBtn;

  @NonNull
  public final ConstraintLayout restoreSuccessCl;

  @NonNull
  public final TextView restoreSuccessTextTv;

  @NonNull
  public final TextView restoreSuccessTitleTv;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentRestoreUserBinding(@NonNull LinearLayout rootView, @NonNull View focusThief,
      @NonNull View restoreBlueCircle, @NonNull MaterialButton restoreContinueBtn,
      @NonNull TextInputEditText restoreEmailEt, @NonNull TextInputLayout restoreEmailTil,
      @NonNull ImageView restoreFailBlueCircle, @NonNull ConstraintLayout restoreFailCl,
      @NonNull MaterialButton restoreFailRetryBtn, @NonNull TextView restoreFailTextTv,
      @NonNull TextView restoreFailTitleTv, @NonNull TextView restoreInfotextTv,
      @NonNull ConstraintLayout restoreInputCl, @NonNull Space restoreSp,
      @NonNull LottieAnimationView restoreSuccessAv, @NonNull MaterialButton restoreSuccessBackBtn,
      @NonNull ConstraintLayout restoreSuccessCl, @NonNull TextView restoreSuccessTextTv,
      @NonNull TextView restoreSuccessTitleTv, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.focusThief = focusThief;
    this.restoreBlueCircle = restoreBlueCircle;
    this.restoreContinueBtn = restoreContinueBtn;
    this.restoreEmailEt = restoreEmailEt;
    this.restoreEmailTil = restoreEmailTil;
    this.restoreFailBlueCircle = restoreFailBlueCircle;
    this.restoreFailCl = restoreFailCl;
    this.restoreFailRetryBtn = restoreFailRetryBtn;
    this.restoreFailTextTv = restoreFailTextTv;
    this.restoreFailTitleTv = restoreFailTitleTv;
    this.restoreInfotextTv = restoreInfotextTv;
    this.restoreInputCl = restoreInputCl;
    this.restoreSp = restoreSp;
    this.restoreSuccessAv = restoreSuccessAv;
    this.restoreSuccessBackBtn = restoreSuccessBackBtn;
    this.restoreSuccessCl = restoreSuccessCl;
    this.restoreSuccessTextTv = restoreSuccessTextTv;
    this.restoreSuccessTitleTv = restoreSuccessTitleTv;
    this.toolbar = toolbar;
  }

  /**
   * Returns the LinearLayout that bind received, narrowing the View type of the ViewBinding
   * contract so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no parent-derived layout
   * params and is left detached.
   */
  @NonNull
  public static FragmentRestoreUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since parent.addView is
   * then called on it directly.
   */
  @NonNull
  public static FragmentRestoreUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to LayoutInflater only so the root's layout params are built for it.
    // attachToRoot is always false here, so the inflated root comes back rather than the parent.
    View root = inflater.inflate(R.layout.fragment_restore_user, parent, false);
    // Attaching is done afterwards by hand, so bind always receives the layout's own root
    // whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated copy of this layout. Each of the nineteen ids is searched
   * beneath rootView in turn, and the first missing one ends the search.
   */
  @NonNull
  public static FragmentRestoreUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id into id before searching, so a break out of this block leaves id
    // holding exactly the resource that was not found. For example, if restoreEmailEt is absent,
    // id equals R.id.restoreEmailEt and the ids after it are never searched.
    missingId: {
      id = R.id.focusThief;
      View focusThief = ViewBindings.findChildViewById(rootView, id);
      if (focusThief == null) {
        break missingId;
      }

      id = R.id.restoreBlueCircle;
      View restoreBlueCircle = ViewBindings.findChildViewById(rootView, id);
      if (restoreBlueCircle == null) {
        break missingId;
      }

      id = R.id.restoreContinueBtn;
      // The lookup result is typed to the variable it is assigned to. A view of the wrong class
      // under this id therefore throws ClassCastException at the assignment instead of taking the
      // null branch.
      MaterialButton restoreContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreContinueBtn == null) {
        break missingId;
      }

      id = R.id.restoreEmailEt;
      TextInputEditText restoreEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (restoreEmailEt == null) {
        break missingId;
      }

      id = R.id.restoreEmailTil;
      TextInputLayout restoreEmailTil = ViewBindings.findChildViewById(rootView, id);
      if (restoreEmailTil == null) {
        break missingId;
      }

      id = R.id.restoreFailBlueCircle;
      ImageView restoreFailBlueCircle = ViewBindings.findChildViewById(rootView, id);
      if (restoreFailBlueCircle == null) {
        break missingId;
      }

      id = R.id.restoreFailCl;
      ConstraintLayout restoreFailCl = ViewBindings.findChildViewById(rootView, id);
      if (restoreFailCl == null) {
        break missingId;
      }

      id = R.id.restoreFailRetryBtn;
      MaterialButton restoreFailRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreFailRetryBtn == null) {
        break missingId;
      }

      id = R.id.restoreFailTextTv;
      TextView restoreFailTextTv = ViewBindings.findChildViewById(rootView, id);
      if (restoreFailTextTv == null) {
        break missingId;
      }

      id = R.id.restoreFailTitleTv;
      TextView restoreFailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (restoreFailTitleTv == null) {
        break missingId;
      }

      id = R.id.restoreInfotextTv;
      TextView restoreInfotextTv = ViewBindings.findChildViewById(rootView, id);
      if (restoreInfotextTv == null) {
        break missingId;
      }

      id = R.id.restoreInputCl;
      ConstraintLayout restoreInputCl = ViewBindings.findChildViewById(rootView, id);
      if (restoreInputCl == null) {
        break missingId;
      }

      id = R.id.restoreSp;
      Space restoreSp = ViewBindings.findChildViewById(rootView, id);
      if (restoreSp == null) {
        break missingId;
      }

      id = R.id.restoreSuccessAv;
      LottieAnimationView restoreSuccessAv = ViewBindings.findChildViewById(rootView, id);
      if (restoreSuccessAv == null) {
        break missingId;
      }

      id = R.id.restoreSuccessBackBtn;
      MaterialButton restoreSuccessBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreSuccessBackBtn == null) {
        break missingId;
      }

      id = R.id.restoreSuccessCl;
      ConstraintLayout restoreSuccessCl = ViewBindings.findChildViewById(rootView, id);
      if (restoreSuccessCl == null) {
        break missingId;
      }

      id = R.id.restoreSuccessTextTv;
      TextView restoreSuccessTextTv = ViewBindings.findChildViewById(rootView, id);
      if (restoreSuccessTextTv == null) {
        break missingId;
      }

      id = R.id.restoreSuccessTitleTv;
      TextView restoreSuccessTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (restoreSuccessTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have succeeded; the cast of rootView to
      // LinearLayout happens only at this point.
      return new FragmentRestoreUserBinding((LinearLayout) rootView, focusThief, restoreBlueCircle,
          restoreContinueBtn, restoreEmailEt, restoreEmailTil, restoreFailBlueCircle,
          restoreFailCl, restoreFailRetryBtn, restoreFailTextTv, restoreFailTitleTv,
          restoreInfotextTv, restoreInputCl, restoreSp, restoreSuccessAv, restoreSuccessBackBtn,
          restoreSuccessCl, restoreSuccessTextTv, restoreSuccessTitleTv, toolbar);
    }
    // Turns the numeric id left by the break into its resource name, so the error message points
    // at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is thrown from bind, a layout that lacks any required view fails as soon as it
    // is bound, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
