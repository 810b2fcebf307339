/*
 * Wraps the fragment_event_config layout so callers get typed references to its root
 * ConstraintLayout and its 19 child views instead of looking each one up by id. Callers either
 * inflate the layout through an inflate overload or hand an already inflated root to bind. Both
 * paths end in bind, which resolves every view once, in alphabetical order of field name, and
 * fails on the first one it cannot find. Once built, a binding never changes which views it holds,
 * so the references stay tied to the one view tree they were found in.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;
import dk.lanvenor.app.core.designsystem.widgets.Divider;
import dk.lanvenor.app.features.widgets.ProductOptionView;
import dk.lanvenor.app.features.widgets.TwoStyleButton;

/**
 * Instances come only from bind, so a binding that exists has every field filled.
 */
public final class FragmentEventConfigBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which is what the ViewBinding interface exposes
   * to generic code.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox acceptTermsCb;

  @NonNull
  public final MaterialTextView acceptTermsTv;

  @NonNull
  public final ConstraintLayout drawer;

  @NonNull
  public final MaterialTextView eventAmountLblTv;

  @NonNull
  public final TwoStyleButton eventDateTlb;

  @NonNull
  public final MaterialTextView eventDateTv;

  @NonNull
  public final Divider eventDivider1;

  @NonNull
  public final Divider eventDivider2;

  @NonNull
  public final TextView eventNameTv;

  @NonNull
  public final MaterialButton eventNavigationBtn;

  @NonNull
  public final ProductOptionView eventPov;

  @NonNull
  public final NestedScrollView eventSv;

  @NonNull
  public final LinearLayout eventTermsLl;

  @NonNull
  public final TwoStyleButton eventTimeTlb;

  @NonNull
  public final ConstraintLayout eventTitleBar;

  @NonNull
  public final MaterialTextView eventTitleTv;

  @NonNull
  public final MaterialTextView eventValidityLbl;

  @NonNull
  public final MaterialTextView eventValidityTv;

  @NonNull
  public final FragmentContainerView selectPayment;

  /**
   * Stores the references without checking them; bind has already rejected any null before it gets
   * here.
   */
  private FragmentEventConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox acceptTermsCb, @NonNull MaterialTextView acceptTermsTv,
      @NonNull ConstraintLayout drawer, @NonNull MaterialTextView eventAmountLblTv,
      @NonNull TwoStyleButton eventDateTlb, @NonNull MaterialTextView eventDateTv,
      @NonNull Divider eventDivider1, @NonNull Divider eventDivider2, @NonNull TextView eventNameTv,
      @NonNull MaterialButton eventNavigationBtn, @NonNull ProductOptionView eventPov,
      @NonNull NestedScrollView eventSv, @NonNull LinearLayout eventTermsLl,
      @NonNull TwoStyleButton eventTimeTlb, @NonNull ConstraintLayout eventTitleBar,
      @NonNull MaterialTextView eventTitleTv, @NonNull MaterialTextView eventValidityLbl,
      @NonNull MaterialTextView eventValidityTv, @NonNull FragmentContainerView selectPayment) {
    this.rootView = rootView;
    this.acceptTermsCb = acceptTermsCb;
    this.acceptTermsTv = acceptTermsTv;
    this.drawer = drawer;
    this.eventAmountLblTv = eventAmountLblTv;
    this.eventDateTlb = eventDateTlb;
    this.eventDateTv = eventDateTv;
    this.eventDivider1 = eventDivider1;
    this.eventDivider2 = eventDivider2;
    this.eventNameTv = eventNameTv;
    this.eventNavigationBtn = eventNavigationBtn;
    this.eventPov = eventPov;
    this.eventSv = eventSv;
    this.eventTermsLl = eventTermsLl;
    this.eventTimeTlb = eventTimeTlb;
    this.eventTitleBar = eventTitleBar;
    this.eventTitleTv = eventTitleTv;
    this.eventValidityLbl = eventValidityLbl;
    this.eventValidityTv = eventValidityTv;
    this.selectPayment = selectPayment;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root's layout
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes the call return the layout's own root instead
    // of the parent. The parent still supplies layout params for it; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_event_config, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the layout's own top view, which
      // bind needs.
      parent.addView(root);
    }
    // Both inflate paths go through the same lookup, so a layout missing a view fails the same way
    // whichever entry point was used.
    return bind(root);
  }

  @NonNull
  public static FragmentEventConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The normal path returns from inside this block. Control falls out of it only through a
    // break, and by then id still holds the id that failed.
    missingId: {
      id = R.id.acceptTermsCb;
      // findChildViewById searches the views below rootView. Assigning its generic result to a
      // CheckBox inserts a cast, so a view of another type under this id throws ClassCastException
      // here, not later.
      CheckBox acceptTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsCb == null) {
        // Stops at the first gap, so if several views are missing, only the earliest in this order
        // is reported.
        break missingId;
      }

      id = R.id.acceptTermsTv;
      MaterialTextView acceptTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsTv == null) {
        break missingId;
      }

      id = R.id.drawer;
      ConstraintLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.eventAmountLblTv;
      MaterialTextView eventAmountLblTv = ViewBindings.findChildViewById(rootView, id);
      if (eventAmountLblTv == null) {
        break missingId;
      }

      id = R.id.eventDateTlb;
      TwoStyleButton eventDateTlb = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTlb == null) {
        break missingId;
      }

      id = R.id.eventDateTv;
      MaterialTextView eventDateTv = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTv == null) {
        break missingId;
      }

      id = R.id.eventDivider1;
      Divider eventDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (eventDivider1 == null) {
        break missingId;
      }

      id = R.id.eventDivider2;
      Divider eventDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (eventDivider2 == null) {
        break missingId;
      }

      id = R.id.eventNameTv;
      TextView eventNameTv = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTv == null) {
        break missingId;
      }

      id = R.id.eventNavigationBtn;
      MaterialButton eventNavigationBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventNavigationBtn == null) {
        break missingId;
      }

      id = R.id.eventPov;
      ProductOptionView eventPov = ViewBindings.findChildViewById(rootView, id);
      if (eventPov == null) {
        break missingId;
      }

      id = R.id.eventSv;
      NestedScrollView eventSv = ViewBindings.findChildViewById(rootView, id);
      if (eventSv == null) {
        break missingId;
      }

      id = R.id.eventTermsLl;
      LinearLayout eventTermsLl = ViewBindings.findChildViewById(rootView, id);
      if (eventTermsLl == null) {
        break missingId;
      }

      id = R.id.eventTimeTlb;
      TwoStyleButton eventTimeTlb = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeTlb == null) {
        break missingId;
      }

      id = R.id.eventTitleBar;
      ConstraintLayout eventTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleBar == null) {
        break missingId;
      }

      id = R.id.eventTitleTv;
      MaterialTextView eventTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleTv == null) {
        break missingId;
      }

      id = R.id.eventValidityLbl;
      MaterialTextView eventValidityLbl = ViewBindings.findChildViewById(rootView, id);
      if (eventValidityLbl == null) {
        break missingId;
      }

      id = R.id.eventValidityTv;
      MaterialTextView eventValidityTv = ViewBindings.findChildViewById(rootView, id);
      if (eventValidityTv == null) {
        break missingId;
      }

      id = R.id.selectPayment;
      FragmentContainerView selectPayment = ViewBindings.findChildViewById(rootView, id);
      if (selectPayment == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a missing child is reported before
      // a root of the wrong type would be.
      return new FragmentEventConfigBinding((ConstraintLayout) rootView, acceptTermsCb,
          acceptTermsTv, drawer, eventAmountLblTv, eventDateTlb, eventDateTv, eventDivider1,
          eventDivider2, eventNameTv, eventNavigationBtn, eventPov, eventSv, eventTermsLl,
          eventTimeTlb, eventTitleBar, eventTitleTv, eventValidityLbl, eventValidityTv,
          selectPayment);
    }
    // getResourceName returns the full package:type/entry name. If eventPov were absent, for
    // example, id would be R.id.eventPov and the message would end in something like
    // dk.lanvenor.app:id/eventPov.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
