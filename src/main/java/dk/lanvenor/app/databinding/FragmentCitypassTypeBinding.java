/*
 * Gives typed, non-null access to the thirteen views of the fragment_citypass_type layout. Both
 * inflate methods inflate that layout and pass the root to bind, which searches under the root for
 * each id. bind builds the binding only when every view is present, and otherwise throws with the
 * name of the first missing id. Five fields are TwoStyleRadioButtonWithPrice views held next to
 * the RadioGroup cityTypeRg. The binding keeps no selection state and stores only references.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleRadioButtonWithPrice;

public final class FragmentCitypassTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled from bind's cast of the passed view, so the layout's top
   * element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton backFab;

  @NonNull
  public final LinearLayout cityContentLl;

  @NonNull
  public final TwoStyleRadioButtonWithPrice cityLargeRb;

  @NonNull
  public final TwoStyleRadioButtonWithPrice citySmallRb;

  @NonNull
  public final TwoStyleRadioButtonWithPrice citySouthRb;

  @NonNull
  public final NestedScrollView citySv;

  /**
   * cityTitleBar and drawer are ConstraintLayouts found by id among rootView's descendants,
   * separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout cityTitleBar;

  @NonNull
  public final MaterialTextView cityTitleTv;

  @NonNull
  public final MaterialButton cityTypeContinueBtn;

  @NonNull
  public final RadioGroup cityTypeRg;

  @NonNull
  public final TwoStyleRadioButtonWithPrice cityWestRb;

  @NonNull
  public final TwoStyleRadioButtonWithPrice cityXlRb;

  @NonNull
  public final ConstraintLayout drawer;

  /**
   * Private so that bind, after checking every view, is the only way to get an instance.
   */
  private FragmentCitypassTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton backFab, @NonNull LinearLayout cityContentLl,
      @NonNull TwoStyleRadioButtonWithPrice cityLargeRb,
      @NonNull TwoStyleRadioButtonWithPrice citySmallRb,
      @NonNull TwoStyleRadioButtonWithPrice citySouthRb, @NonNull NestedScrollView citySv,
      @NonNull ConstraintLayout cityTitleBar, @NonNull MaterialTextView cityTitleTv,
      @NonNull MaterialButton cityTypeContinueBtn, @NonNull RadioGroup cityTypeRg,
      @NonNull TwoStyleRadioButtonWithPrice cityWestRb,
      @NonNull TwoStyleRadioButtonWithPrice cityXlRb, @NonNull ConstraintLayout drawer) {
    this.rootView = rootView;
    this.backFab = backFab;
    this.cityContentLl = cityContentLl;
    this.cityLargeRb = cityLargeRb;
    this.citySmallRb = citySmallRb;
    this.citySouthRb = citySouthRb;
    this.citySv = citySv;
    this.cityTitleBar = cityTitleBar;
    this.cityTitleTv = cityTitleTv;
    this.cityTypeContinueBtn = cityTypeContinueBtn;
    this.cityTypeRg = cityTypeRg;
    this.cityWestRb = cityWestRb;
    this.cityXlRb = cityXlRb;
    this.drawer = drawer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static FragmentCitypassTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCitypassTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching is done by addView below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_citypass_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitypassTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A miss breaks out to the throw after the block, and success returns from inside it. Lookups
    // run top to bottom, so the earliest missing id is the one reported.
    missingId: {
      id = R.id.backFab;
      FloatingActionButton backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
        break missingId;
      }

      id = R.id.cityContentLl;
      LinearLayout cityContentLl = ViewBindings.findChildViewById(rootView, id);
      if (cityContentLl == null) {
        break missingId;
      }

      id = R.id.cityLargeRb;
      // Each radio button is looked up from rootView, not from cityTypeRg, so it is found wherever
      // it sits under the root. The assignment cast requires the found view to be a
      // TwoStyleRadioButtonWithPrice.
      TwoStyleRadioButtonWithPrice cityLargeRb = ViewBindings.findChildViewById(rootView, id);
      if (cityLargeRb == null) {
        break missingId;
      }

      id = R.id.citySmallRb;
      TwoStyleRadioButtonWithPrice citySmallRb = ViewBindings.findChildViewById(rootView, id);
      if (citySmallRb == null) {
        break missingId;
      }

      id = R.id.citySouthRb;
      TwoStyleRadioButtonWithPrice citySouthRb = ViewBindings.findChildViewById(rootView, id);
      if (citySouthRb == null) {
        break missingId;
      }

      id = R.id.citySv;
      NestedScrollView citySv = ViewBindings.findChildViewById(rootView, id);
      if (citySv == null) {
        break missingId;
      }

      id = R.id.cityTitleBar;
      ConstraintLayout cityTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (cityTitleBar == null) {
        break missingId;
      }

      id = R.id.cityTitleTv;
      MaterialTextView cityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTitleTv == null) {
        break missingId;
      }

      id = R.id.cityTypeContinueBtn;
      MaterialButton cityTypeContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (cityTypeContinueBtn == null) {
        break missingId;
      }

      id = R.id.cityTypeRg;
      // cityTypeRg must be a RadioGroup or a subclass of it; otherwise the assignment throws
      // ClassCastException instead of breaking out.
      RadioGroup cityTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (cityTypeRg == null) {
        break missingId;
      }

      id = R.id.cityWestRb;
      TwoStyleRadioButtonWithPrice cityWestRb = ViewBindings.findChildViewById(rootView, id);
      if (cityWestRb == null) {
        break missingId;
      }

      id = R.id.cityXlRb;
      TwoStyleRadioButtonWithPrice cityXlRb = ViewBindings.findChildViewById(rootView, id);
      if (cityXlRb == null) {
        break missingId;
      }

      id = R.id.drawer;
      ConstraintLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. Five arguments share the TwoStyleRadioButtonWithPrice type
      // and two others share ConstraintLayout, so swapping, say, cityLargeRb and citySmallRb would
      // still compile but bind the wrong buttons.
      return new FragmentCitypassTypeBinding((ConstraintLayout) rootView, backFab, cityContentLl,
          cityLargeRb, citySmallRb, citySouthRb, citySv, cityTitleBar, cityTitleTv,
          cityTypeContinueBtn, cityTypeRg, cityWestRb, cityXlRb, drawer);
    }
    // id holds the failed lookup. If backFab and drawer are both absent, only backFab is named,
    // since the block exits at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
