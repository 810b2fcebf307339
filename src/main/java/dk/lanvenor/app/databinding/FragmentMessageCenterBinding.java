/*
 * Binds the fragment_message_center layout, rooted in a ConstraintLayout, to thirteen public
 * fields covering its app bar, toolbar, buttons and text views. inflate creates the view tree and
 * forwards it to bind, and bind can also take a root inflated elsewhere. bind resolves the ids one
 * by one in a fixed order and reports the first absent one through a NullPointerException.
 * Otherwise it passes every view to the private constructor, so a returned instance never has a
 * null field.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class FragmentMessageCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton appInformationBtn;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton callBtn;

  @NonNull
  public final MaterialTextView contactHeadingTv;

  @NonNull
  public final MaterialTextView contactMessageTv;

  /**
   * contentLl is typed ConstraintLayout, so the element with this id must be a ConstraintLayout or
   * a subclass. Any other type fails with ClassCastException at the typed assignment in bind.
   */
  @NonNull
  public final ConstraintLayout contentLl;

  /**
   * Declared as MaterialButton, as is supportTv, so the element under this id in the layout must
   * be a MaterialButton or a subclass.
   */
  @NonNull
  public final MaterialButton faqTv;

  @NonNull
  public final MaterialButton helpRefundBtn;

  @NonNull
  public final MaterialTextView notificationCountTv;

  @NonNull
  public final MaterialButton notificationsBtn;

  @NonNull
  public final MaterialButton supportTv;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Looked up under R.id.toolbar_layout, not an id spelled like this field, so renaming that id in
   * the layout means changing bind as well.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private FragmentMessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton appInformationBtn, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton callBtn, @NonNull MaterialTextView contactHeadingTv,
      @NonNull MaterialTextView contactMessageTv, @NonNull ConstraintLayout contentLl,
      @NonNull MaterialButton faqTv, @NonNull MaterialButton helpRefundBtn,
      @NonNull MaterialTextView notificationCountTv, @NonNull MaterialButton notificationsBtn,
      @NonNull MaterialButton supportTv, @NonNull MaterialToolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appInformationBtn = appInformationBtn;
    this.appbar = appbar;
    this.callBtn = callBtn;
    this.contactHeadingTv = contactHeadingTv;
    this.contactMessageTv = contactMessageTv;
    this.contentLl = contentLl;
    this.faqTv = faqTv;
    this.helpRefundBtn = helpRefundBtn;
    this.notificationCountTv = notificationCountTv;
    this.notificationsBtn = notificationsBtn;
    this.supportTv = supportTv;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's LayoutParams
    // type. The caller's flag alone decides whether addView runs.
    View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Thirteen checks follow. The first null stops the sequence, so views after it are never
    // searched.
    missingId: {
      id = R.id.appInformationBtn;
      MaterialButton appInformationBtn = ViewBindings.findChildViewById(rootView, id);
      if (appInformationBtn == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.callBtn;
      MaterialButton callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.contactHeadingTv;
      MaterialTextView contactHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (contactHeadingTv == null) {
        break missingId;
      }

      id = R.id.contactMessageTv;
      MaterialTextView contactMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (contactMessageTv == null) {
        break missingId;
      }

      id = R.id.contentLl;
      ConstraintLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.faqTv;
      MaterialButton faqTv = ViewBindings.findChildViewById(rootView, id);
      if (faqTv == null) {
        break missingId;
      }

      id = R.id.helpRefundBtn;
      MaterialButton helpRefundBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpRefundBtn == null) {
        break missingId;
      }

      id = R.id.notificationCountTv;
      MaterialTextView notificationCountTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationCountTv == null) {
        break missingId;
      }

      id = R.id.notificationsBtn;
      MaterialButton notificationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBtn == null) {
        break missingId;
      }

      id = R.id.supportTv;
      MaterialButton supportTv = ViewBindings.findChildViewById(rootView, id);
      if (supportTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The only id in this binding whose resource name is spelled differently from its field.
      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Six fields are MaterialButton and three are MaterialTextView, so the arguments must follow
      // the constructor exactly; a swap compiles but binds the wrong views.
      return new FragmentMessageCenterBinding((ConstraintLayout) rootView, appInformationBtn,
          appbar, callBtn, contactHeadingTv, contactMessageTv, contentLl, faqTv, helpRefundBtn,
          notificationCountTv, notificationsBtn, supportTv, toolbar, toolbarLayout);
    }
    // With appbar absent, for instance, the message ends in :id/appbar and nothing after that
    // lookup is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
