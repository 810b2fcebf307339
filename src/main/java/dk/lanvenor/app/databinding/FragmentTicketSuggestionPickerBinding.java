/*
 * Binds the ticket suggestion picker layout to typed fields that cover the back button, an error
 * area with title and message, a progress frame, a pager of suggestions with its tab dots, and the
 * included source/destination block. inflate inflates the layout and then calls bind. bind checks
 * the required ids one by one and builds the object only when all of them resolve. Otherwise it
 * throws with the resource name of the first id that was missing.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.SrcDstIndicatorView;

public final class FragmentTicketSuggestionPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton backFab;

  @NonNull
  public final LinearLayout errorLl;

  @NonNull
  public final TextView errorMessageTv;

  @NonNull
  public final TextView errorTitleTv;

  @NonNull
  public final FrameLayout progressFl;

  @NonNull
  public final FrameLayout sceneroot;

  @NonNull
  public final SrcDstIndicatorView srcDstIndicatorV;

  @NonNull
  public final LinearLayout suggestionLl;

  @NonNull
  public final ViewPager suggestionVp;

  @NonNull
  public final FrameLayout suggestionVpContainerFl;

  @NonNull
  public final TabLayout suggestionVpDots;

  /**
   * A nested binding for the included layout, built by IncludeSourceDestBinding.bind on the
   * include's root view rather than kept as that view.
   */
  @NonNull
  public final IncludeSourceDestBinding ticketSrcDstInclude;

  /**
   * Private, so bind is the only way to get an instance; bind passes a non-null value for every
   * parameter.
   */
  private FragmentTicketSuggestionPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton backFab, @NonNull LinearLayout errorLl,
      @NonNull TextView errorMessageTv, @NonNull TextView errorTitleTv,
      @NonNull FrameLayout progressFl, @NonNull FrameLayout sceneroot,
      @NonNull SrcDstIndicatorView srcDstIndicatorV, @NonNull LinearLayout suggestionLl,
      @NonNull ViewPager suggestionVp, @NonNull FrameLayout suggestionVpContainerFl,
      @NonNull TabLayout suggestionVpDots,
      @NonNull IncludeSourceDestBinding ticketSrcDstInclude) {
    this.rootView = rootView;
    this.backFab = backFab;
    this.errorLl = errorLl;
    this.errorMessageTv = errorMessageTv;
    this.errorTitleTv = errorTitleTv;
    this.progressFl = progressFl;
    this.sceneroot = sceneroot;
    this.srcDstIndicatorV = srcDstIndicatorV;
    this.suggestionLl = suggestionLl;
    this.suggestionVp = suggestionVp;
    this.suggestionVpContainerFl = suggestionVpContainerFl;
    this.suggestionVpDots = suggestionVpDots;
    this.ticketSrcDstInclude = ticketSrcDstInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static FragmentTicketSuggestionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static FragmentTicketSuggestionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so it uses parent only for layout params. Attaching is
    // done explicitly below, when requested.
    View root = inflater.inflate(R.layout.fragment_ticket_suggestion_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twelve required children in declaration order. The first absent one leaves the
   * labeled block, so later ids are never searched for.
   */
  @NonNull
  public static FragmentTicketSuggestionPickerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Assigning id before each lookup keeps the failing id available to the code after the
      // block.
      id = R.id.backFab;
      FloatingActionButton backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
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

      id = R.id.suggestionLl;
      LinearLayout suggestionLl = ViewBindings.findChildViewById(rootView, id);
      if (suggestionLl == null) {
        break missingId;
      }

      id = R.id.suggestionVp;
      ViewPager suggestionVp = ViewBindings.findChildViewById(rootView, id);
      if (suggestionVp == null) {
        break missingId;
      }

      id = R.id.suggestionVpContainerFl;
      FrameLayout suggestionVpContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (suggestionVpContainerFl == null) {
        break missingId;
      }

      id = R.id.suggestionVpDots;
      TabLayout suggestionVpDots = ViewBindings.findChildViewById(rootView, id);
      if (suggestionVpDots == null) {
        break missingId;
      }

      id = R.id.ticketSrcDstInclude;
      // The include is the last lookup here, so its nested bind runs only after the eleven other
      // children were found, and it is the last step before construction.
      View ticketSrcDstInclude = ViewBindings.findChildViewById(rootView, id);
      if (ticketSrcDstInclude == null) {
        break missingId;
      }
      IncludeSourceDestBinding binding_ticketSrcDstInclude = IncludeSourceDestBinding.bind(ticketSrcDstInclude);

      return new FragmentTicketSuggestionPickerBinding((ConstraintLayout) rootView, backFab, errorLl,
          errorMessageTv, errorTitleTv, progressFl, sceneroot, srcDstIndicatorV, suggestionLl,
          suggestionVp, suggestionVpContainerFl, suggestionVpDots, binding_ticketSrcDstInclude);
    }
    // Converts the id to its full resource name, such as the app package followed by ":id/errorLl"
    // when errorLl is missing, so the exception names the view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
