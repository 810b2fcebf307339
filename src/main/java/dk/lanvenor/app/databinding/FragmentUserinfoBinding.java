/*
 * Binds the user info layout, with its toolbar, text inputs, save button, progress bar and bottom
 * frame, to typed fields. Each input appears twice, once as the TextInputEditText and once as the
 * TextInputLayout, with separate ids. Callers inflate through either inflate overload, which ends
 * in bind, or call bind on an existing view. bind resolves all thirteen ids in a fixed order and
 * throws, naming the id, at the first one that is not found. Unlike the other two bindings, this
 * layout has no nested include, so every field is a plain view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.lanvenor.app.R;

public final class FragmentUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomFl;

  /**
   * The edit field and the input layout for each entry are separate required views, so removing
   * either id from the layout makes bind throw.
   */
  @NonNull
  public final TextInputEditText cardInfoDateEt;

  @NonNull
  public final TextInputLayout cardInfoDateTil;

  @NonNull
  public final TextInputEditText cardInfoEmailEt;

  @NonNull
  public final TextInputLayout cardInfoEmailTil;

  @NonNull
  public final TextInputEditText cardInfoFirstnameEt;

  @NonNull
  public final TextInputLayout cardInfoFirstnameTil;

  @NonNull
  public final TextInputEditText cardInfoLastnameEt;

  @NonNull
  public final TextInputLayout cardInfoLastnameTil;

  @NonNull
  public final MaterialButton cardInfoSaveBtn;

  @NonNull
  public final TextView cardInfotextTv;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomFl, @NonNull TextInputEditText cardInfoDateEt,
      @NonNull TextInputLayout cardInfoDateTil, @NonNull TextInputEditText cardInfoEmailEt,
      @NonNull TextInputLayout cardInfoEmailTil, @NonNull TextInputEditText cardInfoFirstnameEt,
      @NonNull TextInputLayout cardInfoFirstnameTil, @NonNull TextInputEditText cardInfoLastnameEt,
      @NonNull TextInputLayout cardInfoLastnameTil, @NonNull MaterialButton cardInfoSaveBtn,
      @NonNull TextView cardInfotextTv, @NonNull ProgressBar progressPb,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomFl = bottomFl;
    this.cardInfoDateEt = cardInfoDateEt;
    this.cardInfoDateTil = cardInfoDateTil;
    this.cardInfoEmailEt = cardInfoEmailEt;
    this.cardInfoEmailTil = cardInfoEmailTil;
    this.cardInfoFirstnameEt = cardInfoFirstnameEt;
    this.cardInfoFirstnameTil = cardInfoFirstnameTil;
    this.cardInfoLastnameEt = cardInfoLastnameEt;
    this.cardInfoLastnameTil = cardInfoLastnameTil;
    this.cardInfoSaveBtn = cardInfoSaveBtn;
    this.cardInfotextTv = cardInfotextTv;
    this.progressPb = progressPb;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root given to bind; repeated calls give the same object and do no work.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the root has no parent-derived layout params
   * and is not attached.
   */
  @NonNull
  public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only while attachToParent is false, because attaching calls
   * parent.addView.
   */
  @NonNull
  public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater takes layout params from parent without adding
    // the view. Attaching happens on the next lines, before bind runs.
    View root = inflater.inflate(R.layout.fragment_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for each required id in the order of the fields, so a layout missing
   * several views reports only the first one in that order.
   */
  @NonNull
  public static FragmentUserinfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is written before every lookup so that it names the failing view once control jumps out
      // of the block.
      id = R.id.bottomFl;
      FrameLayout bottomFl = ViewBindings.findChildViewById(rootView, id);
      if (bottomFl == null) {
        break missingId;
      }

      id = R.id.cardInfoDateEt;
      TextInputEditText cardInfoDateEt = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoDateEt == null) {
        break missingId;
      }

      id = R.id.cardInfoDateTil;
      TextInputLayout cardInfoDateTil = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoDateTil == null) {
        break missingId;
      }

      id = R.id.cardInfoEmailEt;
      TextInputEditText cardInfoEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoEmailEt == null) {
        break missingId;
      }

      id = R.id.cardInfoEmailTil;
      TextInputLayout cardInfoEmailTil = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoEmailTil == null) {
        break missingId;
      }

      id = R.id.cardInfoFirstnameEt;
      TextInputEditText cardInfoFirstnameEt = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoFirstnameEt == null) {
        break missingId;
      }

      id = R.id.cardInfoFirstnameTil;
      TextInputLayout cardInfoFirstnameTil = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoFirstnameTil == null) {
        break missingId;
      }

      id = R.id.cardInfoLastnameEt;
      TextInputEditText cardInfoLastnameEt = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoLastnameEt == null) {
        break missingId;
      }

      id = R.id.cardInfoLastnameTil;
      TextInputLayout cardInfoLastnameTil = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoLastnameTil == null) {
        break missingId;
      }

      id = R.id.cardInfoSaveBtn;
      MaterialButton cardInfoSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoSaveBtn == null) {
        break missingId;
      }

      id = R.id.cardInfotextTv;
      TextView cardInfotextTv = ViewBindings.findChildViewById(rootView, id);
      if (cardInfotextTv == null) {
        break missingId;
      }

      id = R.id.progressPb;
      ProgressBar progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast can still fail if
      // rootView is not a ConstraintLayout.
      return new FragmentUserinfoBinding((ConstraintLayout) rootView, bottomFl, cardInfoDateEt,
          cardInfoDateTil, cardInfoEmailEt, cardInfoEmailTil, cardInfoFirstnameEt,
          cardInfoFirstnameTil, cardInfoLastnameEt, cardInfoLastnameTil, cardInfoSaveBtn,
          cardInfotextTv, progressPb, toolbar);
    }
    // Builds the message from the id's full resource name. For example, a missing toolbar gives
    // "Missing required view with ID: " followed by the package and ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
