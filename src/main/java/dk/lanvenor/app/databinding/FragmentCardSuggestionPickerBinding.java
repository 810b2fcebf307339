/*
 * Binds the views of the card suggestion picker layout to typed fields so callers reach them
 * without their own lookups. Both inflate methods end in bind, or a caller can hand an already
 * inflated root straight to bind. bind looks up thirteen required children in a fixed order and
 * builds the binding only when all are found; otherwise it throws on the first absent id. The
 * included source/destination block is held as its own nested binding rather than as a plain view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.SrcDstIndicatorView;

/**
 * Instances exist only through bind, so every public field holds a view found under the root, and
 * the final fields never change afterwards.
 */
public final class FragmentCardSuggestionPickerBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout in bind; it stays private and is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton backFab;

  /**
   * This field holds a nested binding for the included layout, not the included View, so its inner
   * views are reached through that object's fields.
   */
  @NonNull
  public final IncludeSourceDestBinding cardSrcDstInclude;

  @NonNull
  public final LinearLayout cardSuggestionLl;

  @NonNull
  public final ViewPager cardSuggestionVp;

  @NonNull
  public final FrameLayout cardSuggestionVpContainerFl;

  @NonNull
  public final TabLayout cardSuggestionVpDots;

  @NonNull
  public final LinearLayout errorLl;

  @NonNull
  public final TextView errorMessageTv;

  @NonNull
  public final TextView errorTitleTv;

  @NonNull
  public final MaterialButton manualZonePickerBtn;

  @NonNull
  public final FrameLayout progressFl;

  @NonNull
  public final FrameLayout sceneroot;

  @NonNull
  public final SrcDstIndicatorView srcDstIndicatorV;

  /**
   * The constructor is private, so bind is the only place a binding is built, after every lookup
   * has returned non-null.
   */
  private FragmentCardSuggestionPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton backFab, @NonNull IncludeSourceDestBinding cardSrcDstInclude,
      @NonNull LinearLayout cardSuggestionLl, @NonNull ViewPager cardSuggestionVp,
      @NonNull FrameLayout cardSuggestionVpContainerFl, @NonNull TabLayout cardSuggestionVpDots,
      @NonNull LinearLayout errorLl, @NonNull TextView errorMessageTv,
      @NonNull TextView errorTitleTv, @NonNull MaterialButton manualZonePickerBtn,
      @NonNull FrameLayout progressFl, @NonNull FrameLayout sceneroot,
      @NonNull SrcDstIndicatorView srcDstIndicatorV) {
    this.rootView = rootView;
    this.backFab = backFab;
    this.cardSrcDstInclude = cardSrcDstInclude;
    this.cardSuggestionLl = cardSuggestionLl;
    this.cardSuggestionVp = cardSuggestionVp;
    this.cardSuggestionVpContainerFl = cardSuggestionVpContainerFl;
    this.cardSuggestionVpDots = cardSuggestionVpDots;
    this.errorLl = errorLl;
    this.errorMessageTv = errorMessageTv;
    this.errorTitleTv = errorTitleTv;
    this.manualZonePickerBtn = manualZonePickerBtn;
    this.progressFl = progressFl;
    this.sceneroot = sceneroot;
    this.srcDstIndicatorV = srcDstIndicatorV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardSuggestionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller has to add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardSuggestionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are made for it; attaching always
    // happens through the explicit addView below, and that needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_card_suggestion_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardSuggestionPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is stored before each lookup, so a break leaves id naming the missing view. For
    // example, if backFab is found but cardSrcDstInclude is not, id holds R.id.cardSrcDstInclude
    // at the break.
    missingId: {
      id = R.id.backFab;
      // findChildViewById searches below the root, not the root itself. Its result type comes from
      // the variable, so a view of another class under this id fails with ClassCastException.
      FloatingActionButton backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
        break missingId;
      }

      id = R.id.cardSrcDstInclude;
      View cardSrcDstInclude = ViewBindings.findChildViewById(rootView, id);
      if (cardSrcDstInclude == null) {
        break missingId;
      }
      // Binding the included layout's inner views is handed to IncludeSourceDestBinding.bind,
      // which runs before the remaining lookups.
      IncludeSourceDestBinding binding_cardSrcDstInclude = IncludeSourceDestBinding.bind(cardSrcDstInclude);

      id = R.id.cardSuggestionLl;
      LinearLayout cardSuggestionLl = ViewBindings.findChildViewById(rootView, id);
      if (cardSuggestionLl == null) {
        break missingId;
      }

      id = R.id.cardSuggestionVp;
      ViewPager cardSuggestionVp = ViewBindings.findChildViewById(rootView, id);
      if (cardSuggestionVp == null) {
        break missingId;
      }

      id = R.id.cardSuggestionVpContainerFl;
      FrameLayout cardSuggestionVpContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (cardSuggestionVpContainerFl == null) {
        break missingId;
      }

      id = R.id.cardSuggestionVpDots;
      TabLayout cardSuggestionVpDots = ViewBindings.findChildViewById(rootView, id);
      if (cardSuggestionVpDots == null) {
        break missingId;
      }

      id = R.id.errorLl;
      LinearLayout errorLl = ViewBindings.findChildViewById(rootView, id);
      if (errorLl == null) {
        break missingId;
      }

      id = R.id.errorMessageTv;
      TextView errorMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTv == null) {
        break missingId;
      }

      id = R.id.errorTitleTv;
      TextView errorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleTv == null) {
        break missingId;
      }

      id = R.id.manualZonePickerBtn;
      MaterialButton manualZonePickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (manualZonePickerBtn == null) {
        break missingId;
      }

      id = R.id.progressFl;
      FrameLayout progressFl = ViewBindings.findChildViewById(rootView, id);
      if (progressFl == null) {
        break missingId;
      }

      id = R.id.sceneroot;
      FrameLayout sceneroot = ViewBindings.findChildViewById(rootView, id);
      if (sceneroot == null) {
        break missingId;
      }

      id = R.id.srcDstIndicatorV;
      SrcDstIndicatorView srcDstIndicatorV = ViewBindings.findChildViewById(rootView, id);
      if (srcDstIndicatorV == null) {
        break missingId;
      }

      // This line is reached only after all thirteen lookups succeed. The cast throws
      // ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentCardSuggestionPickerBinding((ConstraintLayout) rootView, backFab,
          binding_cardSrcDstInclude, cardSuggestionLl, cardSuggestionVp,
          cardSuggestionVpContainerFl, cardSuggestionVpDots, errorLl, errorMessageTv, errorTitleTv,
          manualZonePickerBtn, progressFl, sceneroot, srcDstIndicatorV);
    }
    // This code is reached only through a break. The numeric id becomes its resource name, ending
    // for example in id/cardSrcDstInclude, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
