/*
 * Binds the fragment_debug_settings layout to a holder of 25 typed, non-null view references plus
 * its root ConstraintLayout. Either inflate overload builds the tree and hands its root to bind.
 * bind looks up every view by ID in a fixed order and constructs the holder only once all 25 are
 * found; the first absent ID aborts with a NullPointerException that names it. The private
 * constructor sets each field once and all are final, so a binding never changes its references.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.R;
import dk.lanvenor.app.core.designsystem.widgets.Divider;
import dk.lanvenor.app.features.widgets.TwoStyleButton;
import dk.lanvenor.app.features.widgets.TwoStyleSwitch;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;

public final class FragmentDebugSettingsBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout debugAppbar;

  @NonNull
  public final TwoStyleSwitch debugAztecSw;

  @NonNull
  public final TwoStyleTextView debugCustomerIdTv;

  @NonNull
  public final TextView debugDateMsgTv;

  @NonNull
  public final TextView debugDateTitleTv;

  @NonNull
  public final TwoStyleButton debugDateTlb;

  @NonNull
  public final TwoStyleButton debugDeleteBoardsBtn;

  /**
   * There are six Divider fields, debugDivider1 through debugDivider5 plus debugDivider4b, each
   * bound to its own ID. debugDivider4b comes between 4 and 5 in both the lookup order and the
   * constructor order.
   */
  @NonNull
  public final Divider debugDivider1;

  @NonNull
  public final Divider debugDivider2;

  @NonNull
  public final Divider debugDivider3;

  @NonNull
  public final Divider debugDivider4;

  @NonNull
  public final Divider debugDivider4b;

  @NonNull
  public final Divider debugDivider5;

  @NonNull
  public final TwoStyleButton debugInstallationIdBtn;

  @NonNull
  public final TwoStyleButton debugNotificationBtn;

  @NonNull
  public final TextView debugOtherTitleTv;

  @NonNull
  public final TwoStyleSwitch debugRejseSw;

  @NonNull
  public final NestedScrollView debugSv;

  @NonNull
  public final MaterialButton debugTimeResetBtn;

  @NonNull
  public final TwoStyleButton debugTimeTlb;

  @NonNull
  public final MaterialToolbar debugTitleBar;

  @NonNull
  public final CollapsingToolbarLayout debugTl;

  @NonNull
  public final TwoStyleButton resetDismissedBtn;

  @NonNull
  public final TwoStyleButton resetInfoBtn;

  @NonNull
  public final TwoStyleButton resetNewMsgBtn;

  /**
   * Only bind calls this, passing the views in this parameter order. When a view is added or
   * removed, keep both lists aligned. Several arguments share a type (TwoStyleButton, TextView,
   * Divider), so swapping two of them would still compile and bind the wrong views.
   */
  private FragmentDebugSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout debugAppbar, @NonNull TwoStyleSwitch debugAztecSw,
      @NonNull TwoStyleTextView debugCustomerIdTv, @NonNull TextView debugDateMsgTv,
      @NonNull TextView debugDateTitleTv, @NonNull TwoStyleButton debugDateTlb,
      @NonNull TwoStyleButton debugDeleteBoardsBtn, @NonNull Divider debugDivider1,
      @NonNull Divider debugDivider2, @NonNull Divider debugDivider3, @NonNull Divider debugDivider4,
      @NonNull Divider debugDivider4b, @NonNull Divider debugDivider5,
      @NonNull TwoStyleButton debugInstallationIdBtn, @NonNull TwoStyleButton debugNotificationBtn,
      @NonNull TextView debugOtherTitleTv, @NonNull TwoStyleSwitch debugRejseSw,
      @NonNull NestedScrollView debugSv, @NonNull MaterialButton debugTimeResetBtn,
      @NonNull TwoStyleButton debugTimeTlb, @NonNull MaterialToolbar debugTitleBar,
      @NonNull CollapsingToolbarLayout debugTl, @NonNull TwoStyleButton resetDismissedBtn,
      @NonNull TwoStyleButton resetInfoBtn, @NonNull TwoStyleButton resetNewMsgBtn) {
    this.rootView = rootView;
    this.debugAppbar = debugAppbar;
    this.debugAztecSw = debugAztecSw;
    this.debugCustomerIdTv = debugCustomerIdTv;
    this.debugDateMsgTv = debugDateMsgTv;
    this.debugDateTitleTv = debugDateTitleTv;
    this.debugDateTlb = debugDateTlb;
    this.debugDeleteBoardsBtn = debugDeleteBoardsBtn;
    this.debugDivider1 = debugDivider1;
    this.debugDivider2 = debugDivider2;
    this.debugDivider3 = debugDivider3;
    this.debugDivider4 = debugDivider4;
    this.debugDivider4b = debugDivider4b;
    this.debugDivider5 = debugDivider5;
    this.debugInstallationIdBtn = debugInstallationIdBtn;
    this.debugNotificationBtn = debugNotificationBtn;
    this.debugOtherTitleTv = debugOtherTitleTv;
    this.debugRejseSw = debugRejseSw;
    this.debugSv = debugSv;
    this.debugTimeResetBtn = debugTimeResetBtn;
    this.debugTimeTlb = debugTimeTlb;
    this.debugTitleBar = debugTitleBar;
    this.debugTl = debugTl;
    this.resetDismissedBtn = resetDismissedBtn;
    this.resetInfoBtn = resetInfoBtn;
    this.resetNewMsgBtn = resetNewMsgBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller adds it to a
    // hierarchy later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which is what bind needs. The parent only supplies layout params. Attaching happens next,
    // and when attachToParent is true it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_debug_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDebugSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before searching, and any null result breaks out with id still
    // pointing at the view that failed. For example, if the layout lacked debugDateMsgTv, the
    // first three lookups succeed and id is R.id.debugDateMsgTv at the break. None of the
    // remaining 21 views are searched.
    missingId: {
      id = R.id.debugAppbar;
      // findChildViewById takes its result type from the local variable. An ID that belongs to a
      // view of another class therefore fails with ClassCastException here, not with the
      // missing-view error.
      AppBarLayout debugAppbar = ViewBindings.findChildViewById(rootView, id);
      if (debugAppbar == null) {
        break missingId;
      }

      id = R.id.debugAztecSw;
      TwoStyleSwitch debugAztecSw = ViewBindings.findChildViewById(rootView, id);
      if (debugAztecSw == null) {
        break missingId;
      }

      id = R.id.debugCustomerIdTv;
      TwoStyleTextView debugCustomerIdTv = ViewBindings.findChildViewById(rootView, id);
      if (debugCustomerIdTv == null) {
        break missingId;
      }

      id = R.id.debugDateMsgTv;
      TextView debugDateMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (debugDateMsgTv == null) {
        break missingId;
      }

      id = R.id.debugDateTitleTv;
      TextView debugDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (debugDateTitleTv == null) {
        break missingId;
      }

      id = R.id.debugDateTlb;
      TwoStyleButton debugDateTlb = ViewBindings.findChildViewById(rootView, id);
      if (debugDateTlb == null) {
        break missingId;
      }

      id = R.id.debugDeleteBoardsBtn;
      TwoStyleButton debugDeleteBoardsBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugDeleteBoardsBtn == null) {
        break missingId;
      }

      // Each of the six dividers is checked on its own. A layout that drops any one of them,
      // including debugDivider4b, makes the whole bind fail.
      id = R.id.debugDivider1;
      Divider debugDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (debugDivider1 == null) {
        break missingId;
      }

      id = R.id.debugDivider2;
      Divider debugDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (debugDivider2 == null) {
        break missingId;
      }

      id = R.id.debugDivider3;
      Divider debugDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (debugDivider3 == null) {
        break missingId;
      }

      id = R.id.debugDivider4;
      Divider debugDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (debugDivider4 == null) {
        break missingId;
      }

      id = R.id.debugDivider4b;
      Divider debugDivider4b = ViewBindings.findChildViewById(rootView, id);
      if (debugDivider4b == null) {
        break missingId;
      }

      id = R.id.debugDivider5;
      Divider debugDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (debugDivider5 == null) {
        break missingId;
      }

      id = R.id.debugInstallationIdBtn;
      TwoStyleButton debugInstallationIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugInstallationIdBtn == null) {
        break missingId;
      }

      id = R.id.debugNotificationBtn;
      TwoStyleButton debugNotificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugNotificationBtn == null) {
        break missingId;
      }

      id = R.id.debugOtherTitleTv;
      TextView debugOtherTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (debugOtherTitleTv == null) {
        break missingId;
      }

      id = R.id.debugRejseSw;
      TwoStyleSwitch debugRejseSw = ViewBindings.findChildViewById(rootView, id);
      if (debugRejseSw == null) {
        break missingId;
      }

      id = R.id.debugSv;
      NestedScrollView debugSv = ViewBindings.findChildViewById(rootView, id);
      if (debugSv == null) {
        break missingId;
      }

      // Unlike the TwoStyleButton views around it, debugTimeResetBtn is looked up as a
      // MaterialButton. Its layout element must be that class or a subclass.
      id = R.id.debugTimeResetBtn;
      MaterialButton debugTimeResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugTimeResetBtn == null) {
        break missingId;
      }

      id = R.id.debugTimeTlb;
      TwoStyleButton debugTimeTlb = ViewBindings.findChildViewById(rootView, id);
      if (debugTimeTlb == null) {
        break missingId;
      }

      // Every lookup searches from rootView, so debugTitleBar and debugTl are each resolved by
      // their own ID, independently of each other.
      id = R.id.debugTitleBar;
      MaterialToolbar debugTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (debugTitleBar == null) {
        break missingId;
      }

      id = R.id.debugTl;
      CollapsingToolbarLayout debugTl = ViewBindings.findChildViewById(rootView, id);
      if (debugTl == null) {
        break missingId;
      }

      id = R.id.resetDismissedBtn;
      TwoStyleButton resetDismissedBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetDismissedBtn == null) {
        break missingId;
      }

      id = R.id.resetInfoBtn;
      TwoStyleButton resetInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetInfoBtn == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor call below means all 25 IDs resolved.
      id = R.id.resetNewMsgBtn;
      TwoStyleButton resetNewMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetNewMsgBtn == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that isn't a ConstraintLayout therefore throws
      // ClassCastException here, even when every child is present.
      return new FragmentDebugSettingsBinding((ConstraintLayout) rootView, debugAppbar, debugAztecSw,
          debugCustomerIdTv, debugDateMsgTv, debugDateTitleTv, debugDateTlb, debugDeleteBoardsBtn,
          debugDivider1, debugDivider2, debugDivider3, debugDivider4, debugDivider4b, debugDivider5,
          debugInstallationIdBtn, debugNotificationBtn, debugOtherTitleTv, debugRejseSw, debugSv,
          debugTimeResetBtn, debugTimeTlb, debugTitleBar, debugTl, resetDismissedBtn, resetInfoBtn,
          resetNewMsgBtn);
    }
    // Reachable only via a break. getResourceName expands the stored numeric id into its
    // package:type/entry name, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
