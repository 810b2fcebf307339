/*
 * Collects typed references to the views of the fragment_source_dest_picker layout, including
 * three app-defined widget classes, so callers reach them as final fields. Both inflate overloads
 * end in bind. Bind searches beneath the root for each of thirteen required ids in a fixed order,
 * stops at the first one not found and throws NullPointerException with its resource name. Only
 * when all thirteen are found does it call the private constructor, which stores them.
 * srcDstContentSv is not searched: it is the root itself, so it and getRoot() refer to one
 * CoordinatorLayout.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;
import dk.lanvenor.app.presentation.widgets.ReversibleSrcDstButttonView;
import dk.lanvenor.app.features.widgets.SrcDstIndicatorView;

public final class FragmentSourceDestPickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton backFab;

  @NonNull
  public final MaterialButton manualZonePickerBtn;

  /**
   * scrDstFromTv and scrDstToTv are both typed TwoStyleTextView. The views found under these ids
   * must be of that class or a subclass, otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final TwoStyleTextView scrDstFromTv;

  @NonNull
  public final TwoStyleTextView scrDstToTv;

  @NonNull
  public final LinearLayout shortCutBottomContentFl;

  @NonNull
  public final ConstraintLayout srcDstBottomSheet;

  @NonNull
  public final ImageButton srcDstBottomSheetOpenBtn;

  @NonNull
  public final MaterialTextView srcDstCalloutTv;

  @NonNull
  public final FloatingActionButton srcDstConfirmFab;

  /**
   * Refers to the root CoordinatorLayout, the same object getRoot returns, not to a child view.
   */
  @NonNull
  public final CoordinatorLayout srcDstContentSv;

  @NonNull
  public final SrcDstIndicatorView srcDstIndicatorV;

  @NonNull
  public final RecyclerView srcDstResultsRv;

  @NonNull
  public final ReversibleSrcDstButttonView srcDstReverseFab;

  @NonNull
  public final ConstraintLayout srcDstUpperFields;

  /**
   * Takes fourteen views besides the root, in field order. Because the constructor is private,
   * bind is its only caller, so the argument order there must follow this parameter list whenever
   * fields are added or removed.
   */
  private FragmentSourceDestPickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton backFab, @NonNull MaterialButton manualZonePickerBtn,
      @NonNull TwoStyleTextView scrDstFromTv, @NonNull TwoStyleTextView scrDstToTv,
      @NonNull LinearLayout shortCutBottomContentFl,
      @NonNull ConstraintLayout srcDstBottomSheet,
      @NonNull ImageButton srcDstBottomSheetOpenBtn, @NonNull MaterialTextView srcDstCalloutTv,
      @NonNull FloatingActionButton srcDstConfirmFab, @NonNull CoordinatorLayout srcDstContentSv,
      @NonNull SrcDstIndicatorView srcDstIndicatorV,
      @NonNull RecyclerView srcDstResultsRv,
      @NonNull ReversibleSrcDstButttonView srcDstReverseFab,
      @NonNull ConstraintLayout srcDstUpperFields) {
    this.rootView = rootView;
    this.backFab = backFab;
    this.manualZonePickerBtn = manualZonePickerBtn;
    this.scrDstFromTv = scrDstFromTv;
    this.scrDstToTv = scrDstToTv;
    this.shortCutBottomContentFl = shortCutBottomContentFl;
    this.srcDstBottomSheet = srcDstBottomSheet;
    this.srcDstBottomSheetOpenBtn = srcDstBottomSheetOpenBtn;
    this.srcDstCalloutTv = srcDstCalloutTv;
    this.srcDstConfirmFab = srcDstConfirmFab;
    this.srcDstContentSv = srcDstContentSv;
    this.srcDstIndicatorV = srcDstIndicatorV;
    this.srcDstResultsRv = srcDstResultsRv;
    this.srcDstReverseFab = srcDstReverseFab;
    this.srcDstUpperFields = srcDstUpperFields;
  }

  /**
   * Declared to return CoordinatorLayout, narrowing the ViewBinding return type, so callers get
   * the root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSourceDestPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSourceDestPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. attachToRoot false keeps the returned view the layout
    // root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_source_dest_picker, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSourceDestPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so when a search returns null the break leaves id naming
    // that view. For example, a layout lacking srcDstCalloutTv stops after seven successful
    // lookups, with id set to R.id.srcDstCalloutTv.
    missingId: {
      id = R.id.backFab;
      FloatingActionButton backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
        break missingId;
      }

      id = R.id.manualZonePickerBtn;
      MaterialButton manualZonePickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (manualZonePickerBtn == null) {
        break missingId;
      }

      id = R.id.scrDstFromTv;
      TwoStyleTextView scrDstFromTv = ViewBindings.findChildViewById(rootView, id);
      if (scrDstFromTv == null) {
        break missingId;
      }

      id = R.id.scrDstToTv;
      TwoStyleTextView scrDstToTv = ViewBindings.findChildViewById(rootView, id);
      if (scrDstToTv == null) {
        break missingId;
      }

      id = R.id.shortCutBottomContentFl;
      LinearLayout shortCutBottomContentFl = ViewBindings.findChildViewById(rootView, id);
      if (shortCutBottomContentFl == null) {
        break missingId;
      }

      id = R.id.srcDstBottomSheet;
      ConstraintLayout srcDstBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (srcDstBottomSheet == null) {
        break missingId;
      }

      id = R.id.srcDstBottomSheetOpenBtn;
      ImageButton srcDstBottomSheetOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (srcDstBottomSheetOpenBtn == null) {
        break missingId;
      }

      id = R.id.srcDstCalloutTv;
      MaterialTextView srcDstCalloutTv = ViewBindings.findChildViewById(rootView, id);
      if (srcDstCalloutTv == null) {
        break missingId;
      }

      id = R.id.srcDstConfirmFab;
      FloatingActionButton srcDstConfirmFab = ViewBindings.findChildViewById(rootView, id);
      if (srcDstConfirmFab == null) {
        break missingId;
      }

      // Not searched: the root is cast directly, so id is not changed here, and a failure in the
      // next lookup still reports that lookup's own id. A root that is not a CoordinatorLayout
      // throws ClassCastException at this point.
      CoordinatorLayout srcDstContentSv = (CoordinatorLayout) rootView;

      id = R.id.srcDstIndicatorV;
      SrcDstIndicatorView srcDstIndicatorV = ViewBindings.findChildViewById(rootView, id);
      if (srcDstIndicatorV == null) {
        break missingId;
      }

      id = R.id.srcDstResultsRv;
      RecyclerView srcDstResultsRv = ViewBindings.findChildViewById(rootView, id);
      if (srcDstResultsRv == null) {
        break missingId;
      }

      id = R.id.srcDstReverseFab;
      ReversibleSrcDstButttonView srcDstReverseFab = ViewBindings.findChildViewById(rootView, id);
      if (srcDstReverseFab == null) {
        break missingId;
      }

      id = R.id.srcDstUpperFields;
      ConstraintLayout srcDstUpperFields = ViewBindings.findChildViewById(rootView, id);
      if (srcDstUpperFields == null) {
        break missingId;
      }

      // Reached only after all thirteen searches have found a view; the arguments follow the
      // constructor's parameter order.
      return new FragmentSourceDestPickerBinding((CoordinatorLayout) rootView, backFab,
          manualZonePickerBtn, scrDstFromTv, scrDstToTv, shortCutBottomContentFl, srcDstBottomSheet,
          srcDstBottomSheetOpenBtn, srcDstCalloutTv, srcDstConfirmFab, srcDstContentSv,
          srcDstIndicatorV, srcDstResultsRv, srcDstReverseFab, srcDstUpperFields);
    }
    // id here is always the one whose search just failed, because the direct cast above never
    // breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
