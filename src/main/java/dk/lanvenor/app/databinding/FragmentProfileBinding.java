/*
 * Binds the profile layout, which requires seventeen children: an AppBarLayout, a
 * CollapsingToolbarLayout, a MaterialToolbar, a TextView, one TwoStyleButton and twelve
 * MaterialButtons. inflate builds the tree from R.layout.fragment_profile and passes its root to
 * bind. bind looks up every child by id in a fixed order, then either throws on the first missing
 * one or passes all of them, with the root, to the private constructor. The resulting holder is
 * immutable: its public final fields are read directly, and getRoot supplies the view for display.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleButton;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the inflated root to that class;
   * callers get it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton debugBtn;

  @NonNull
  public final MaterialButton deleteUserBtn;

  @NonNull
  public final MaterialButton languageBtn;

  @NonNull
  public final MaterialButton logoutBtn;

  @NonNull
  public final MaterialButton permissionsBtn;

  @NonNull
  public final MaterialButton privacyButton;

  @NonNull
  public final MaterialButton profileCardsBtn;

  /**
   * TwoStyleButton is a widget class from this app. The layout must declare profilePhoneBtn with
   * that class or a subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final TwoStyleButton profilePhoneBtn;

  @NonNull
  public final MaterialButton purchaseHistoryBtn;

  @NonNull
  public final MaterialButton recreateUserBtn;

  @NonNull
  public final MaterialButton resetPasswordBtn;

  @NonNull
  public final MaterialButton termsBtn;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Bound from the id toolbar_layout, not toolbarLayout, so searching the layout for the field
   * name will not find it.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final MaterialButton yourInfoBtn;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton debugBtn,
      @NonNull MaterialButton deleteUserBtn, @NonNull MaterialButton languageBtn,
      @NonNull MaterialButton logoutBtn, @NonNull MaterialButton permissionsBtn,
      @NonNull MaterialButton privacyButton, @NonNull MaterialButton profileCardsBtn,
      @NonNull TwoStyleButton profilePhoneBtn, @NonNull MaterialButton purchaseHistoryBtn,
      @NonNull MaterialButton recreateUserBtn, @NonNull MaterialButton resetPasswordBtn,
      @NonNull MaterialButton termsBtn, @NonNull MaterialToolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView versionTv,
      @NonNull MaterialButton yourInfoBtn) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.debugBtn = debugBtn;
    this.deleteUserBtn = deleteUserBtn;
    this.languageBtn = languageBtn;
    this.logoutBtn = logoutBtn;
    this.permissionsBtn = permissionsBtn;
    this.privacyButton = privacyButton;
    this.profileCardsBtn = profileCardsBtn;
    this.profilePhoneBtn = profilePhoneBtn;
    this.purchaseHistoryBtn = purchaseHistoryBtn;
    this.recreateUserBtn = recreateUserBtn;
    this.resetPasswordBtn = resetPasswordBtn;
    this.termsBtn = termsBtn;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.versionTv = versionTv;
    this.yourInfoBtn = yourInfoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller is then responsible for adding
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root that bind casts; a
    // non-null parent only lends its layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException. When the call
      // succeeds, the root is in the parent before bind checks any child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Children are checked in the order below, which follows the field names alphabetically. The
    // first absent one ends the block with id still set to it. For example, with both debugBtn and
    // termsBtn absent, only debugBtn is named.
    missingId: {
      id = R.id.appbar;
      // findChildViewById returns null when no view carries the id; a view with the id but of
      // another class throws ClassCastException at this assignment instead.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.debugBtn;
      MaterialButton debugBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugBtn == null) {
        break missingId;
      }

      id = R.id.deleteUserBtn;
      MaterialButton deleteUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserBtn == null) {
        break missingId;
      }

      id = R.id.languageBtn;
      MaterialButton languageBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageBtn == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      MaterialButton logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.permissionsBtn;
      MaterialButton permissionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionsBtn == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      MaterialButton privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.profileCardsBtn;
      MaterialButton profileCardsBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileCardsBtn == null) {
        break missingId;
      }

      id = R.id.profilePhoneBtn;
      TwoStyleButton profilePhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneBtn == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryBtn;
      MaterialButton purchaseHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryBtn == null) {
        break missingId;
      }

      id = R.id.recreateUserBtn;
      MaterialButton recreateUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (recreateUserBtn == null) {
        break missingId;
      }

      id = R.id.resetPasswordBtn;
      MaterialButton resetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.termsBtn;
      MaterialButton termsBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The resource id keeps its underscore, while the field and local variable use the
      // camel-case name.
      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.yourInfoBtn;
      MaterialButton yourInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (yourInfoBtn == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the root itself must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new FragmentProfileBinding((ConstraintLayout) rootView, appbar, debugBtn,
          deleteUserBtn, languageBtn, logoutBtn, permissionsBtn, privacyButton, profileCardsBtn,
          profilePhoneBtn, purchaseHistoryBtn, recreateUserBtn, resetPasswordBtn, termsBtn, toolbar,
          toolbarLayout, versionTv, yourInfoBtn);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
