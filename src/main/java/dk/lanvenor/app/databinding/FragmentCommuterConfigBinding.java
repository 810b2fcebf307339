/*
 * Maps the commuter configuration layout onto typed fields so screen code can work directly with
 * its checkbox, text views, TwoStyleSwitch and TwoStyleButton views, and containers. The inflate
 * overloads create the view tree and pass its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind resolves all twenty-five required descendants by id before calling the
 * private constructor. As a result, a binding exists only when every field can be filled, and the
 * first missing id ends the attempt with an exception that names it.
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
import dk.lanvenor.app.features.widgets.FlowLayout;
import dk.lanvenor.app.features.widgets.TwoStyleButton;
import dk.lanvenor.app.features.widgets.TwoStyleSwitch;

public final class FragmentCommuterConfigBinding implements ViewBinding {
  /**
   * Private, so the root is exposed only through getRoot. It is the same object passed to bind,
   * cast to ConstraintLayout after every child was found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox acceptTermsCb;

  @NonNull
  public final MaterialTextView acceptTermsTv;

  /**
   * Divider, like TwoStyleSwitch, TwoStyleButton and FlowLayout below, is a project widget class.
   * The layout must declare that class or a subclass under this id, because any other view found
   * there fails the typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final Divider cardConfigDiv2;

  @NonNull
  public final TextView cardConfigDsbPriceLblTv;

  @NonNull
  public final TextView cardConfigDsbPriceTv;

  @NonNull
  public final TwoStyleSwitch cardConfigFirstSw;

  @NonNull
  public final TextView cardConfigMainPriceLblTv;

  @NonNull
  public final TextView cardConfigMainPriceTv;

  @NonNull
  public final TextView cardConfigMetroPriceLblTv;

  @NonNull
  public final TextView cardConfigMetroPriceTv;

  @NonNull
  public final TwoStyleSwitch cardConfigMetroSw;

  @NonNull
  public final TextView cardConfigPriceTitleTv;

  @NonNull
  public final Divider cardDivider1;

  @NonNull
  public final TwoStyleButton endDateTlb;

  @NonNull
  public final LinearLayout eventTermsLl;

  /**
   * eventTitleBar, sheetContentCl and sheetHeaderCl are ConstraintLayout children separate from
   * rootView, and getRoot never returns any of them.
   */
  @NonNull
  public final ConstraintLayout eventTitleBar;

  /**
   * The binding holds only the container view itself; nothing in this class adds a fragment to it
   * or looks one up in it.
   */
  @NonNull
  public final FragmentContainerView selectPayment;

  @NonNull
  public final ConstraintLayout sheetContentCl;

  @NonNull
  public final NestedScrollView sheetContentSv;

  @NonNull
  public final ConstraintLayout sheetHeaderCl;

  @NonNull
  public final MaterialButton sheetHeaderNavBtn;

  @NonNull
  public final MaterialTextView sheetHeaderTitleTv;

  @NonNull
  public final TwoStyleButton startDateTlb;

  @NonNull
  public final MaterialTextView zoneHeaderTv;

  @NonNull
  public final FlowLayout zonesLl;

  private FragmentCommuterConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox acceptTermsCb, @NonNull MaterialTextView acceptTermsTv,
      @NonNull Divider cardConfigDiv2, @NonNull TextView cardConfigDsbPriceLblTv,
      @NonNull TextView cardConfigDsbPriceTv, @NonNull TwoStyleSwitch cardConfigFirstSw,
      @NonNull TextView cardConfigMainPriceLblTv, @NonNull TextView cardConfigMainPriceTv,
      @NonNull TextView cardConfigMetroPriceLblTv, @NonNull TextView cardConfigMetroPriceTv,
      @NonNull TwoStyleSwitch cardConfigMetroSw, @NonNull TextView cardConfigPriceTitleTv,
      @NonNull Divider cardDivider1, @NonNull TwoStyleButton endDateTlb,
      @NonNull LinearLayout eventTermsLl, @NonNull ConstraintLayout eventTitleBar,
      @NonNull FragmentContainerView selectPayment, @NonNull ConstraintLayout sheetContentCl,
      @NonNull NestedScrollView sheetContentSv, @NonNull ConstraintLayout sheetHeaderCl,
      @NonNull MaterialButton sheetHeaderNavBtn, @NonNull MaterialTextView sheetHeaderTitleTv,
      @NonNull TwoStyleButton startDateTlb, @NonNull MaterialTextView zoneHeaderTv,
      @NonNull FlowLayout zonesLl) {
    this.rootView = rootView;
    this.acceptTermsCb = acceptTermsCb;
    this.acceptTermsTv = acceptTermsTv;
    this.cardConfigDiv2 = cardConfigDiv2;
    this.cardConfigDsbPriceLblTv = cardConfigDsbPriceLblTv;
    this.cardConfigDsbPriceTv = cardConfigDsbPriceTv;
    this.cardConfigFirstSw = cardConfigFirstSw;
    this.cardConfigMainPriceLblTv = cardConfigMainPriceLblTv;
    this.cardConfigMainPriceTv = cardConfigMainPriceTv;
    this.cardConfigMetroPriceLblTv = cardConfigMetroPriceLblTv;
    this.cardConfigMetroPriceTv = cardConfigMetroPriceTv;
    this.cardConfigMetroSw = cardConfigMetroSw;
    this.cardConfigPriceTitleTv = cardConfigPriceTitleTv;
    this.cardDivider1 = cardDivider1;
    this.endDateTlb = endDateTlb;
    this.eventTermsLl = eventTermsLl;
    this.eventTitleBar = eventTitleBar;
    this.selectPayment = selectPayment;
    this.sheetContentCl = sheetContentCl;
    this.sheetContentSv = sheetContentSv;
    this.sheetHeaderCl = sheetHeaderCl;
    this.sheetHeaderNavBtn = sheetHeaderNavBtn;
    this.sheetHeaderTitleTv = sheetHeaderTitleTv;
    this.startDateTlb = startDateTlb;
    this.zoneHeaderTv = zoneHeaderTv;
    this.zonesLl = zonesLl;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so no cast is needed to use the
   * root as one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created without a parent, so it gets no
   * parent-derived layout params and is not attached anywhere.
   */
  @NonNull
  public static FragmentCommuterConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommuterConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true LayoutInflater would
    // return parent instead of the layout's root, and bind must receive the layout's root.
    View root = inflater.inflate(R.layout.fragment_commuter_config, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A binding failure from inflate surfaces here, after the view may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Looks up the twenty-five ids in the order written, among the views below rootView, and returns
   * a filled binding. Throws on the first absent id.
   */
  @NonNull
  public static FragmentCommuterConfigBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    // The shared id variable carries the failing id out of the block, because it is set right
    // before each lookup. For example, if acceptTermsTv and zonesLl were both absent, the break
    // after acceptTermsTv leaves id equal to R.id.acceptTermsTv, and that is the id reported.
    missingId: {
      id = R.id.acceptTermsCb;
      // findChildViewById returns null when no view below rootView carries the id, and that is the
      // only condition that triggers a break.
      CheckBox acceptTermsCb = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsCb == null) {
        break missingId;
      }

      id = R.id.acceptTermsTv;
      MaterialTextView acceptTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsTv == null) {
        break missingId;
      }

      id = R.id.cardConfigDiv2;
      Divider cardConfigDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigDiv2 == null) {
        break missingId;
      }

      id = R.id.cardConfigDsbPriceLblTv;
      TextView cardConfigDsbPriceLblTv = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigDsbPriceLblTv == null) {
        break missingId;
      }

      id = R.id.cardConfigDsbPriceTv;
      TextView cardConfigDsbPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigDsbPriceTv == null) {
        break missingId;
      }

      id = R.id.cardConfigFirstSw;
      TwoStyleSwitch cardConfigFirstSw = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigFirstSw == null) {
        break missingId;
      }

      id = R.id.cardConfigMainPriceLblTv;
      TextView cardConfigMainPriceLblTv = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigMainPriceLblTv == null) {
        break missingId;
      }

      id = R.id.cardConfigMainPriceTv;
      TextView cardConfigMainPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigMainPriceTv == null) {
        break missingId;
      }

      id = R.id.cardConfigMetroPriceLblTv;
      TextView cardConfigMetroPriceLblTv = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigMetroPriceLblTv == null) {
        break missingId;
      }

      id = R.id.cardConfigMetroPriceTv;
      TextView cardConfigMetroPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigMetroPriceTv == null) {
        break missingId;
      }

      id = R.id.cardConfigMetroSw;
      TwoStyleSwitch cardConfigMetroSw = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigMetroSw == null) {
        break missingId;
      }

      id = R.id.cardConfigPriceTitleTv;
      TextView cardConfigPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.cardDivider1;
      Divider cardDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider1 == null) {
        break missingId;
      }

      id = R.id.endDateTlb;
      TwoStyleButton endDateTlb = ViewBindings.findChildViewById(rootView, id);
      if (endDateTlb == null) {
        break missingId;
      }

      id = R.id.eventTermsLl;
      LinearLayout eventTermsLl = ViewBindings.findChildViewById(rootView, id);
      if (eventTermsLl == null) {
        break missingId;
      }

      id = R.id.eventTitleBar;
      ConstraintLayout eventTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleBar == null) {
        break missingId;
      }

      id = R.id.selectPayment;
      FragmentContainerView selectPayment = ViewBindings.findChildViewById(rootView, id);
      if (selectPayment == null) {
        break missingId;
      }

      id = R.id.sheetContentCl;
      ConstraintLayout sheetContentCl = ViewBindings.findChildViewById(rootView, id);
      if (sheetContentCl == null) {
        break missingId;
      }

      id = R.id.sheetContentSv;
      NestedScrollView sheetContentSv = ViewBindings.findChildViewById(rootView, id);
      if (sheetContentSv == null) {
        break missingId;
      }

      id = R.id.sheetHeaderCl;
      ConstraintLayout sheetHeaderCl = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeaderCl == null) {
        break missingId;
      }

      id = R.id.sheetHeaderNavBtn;
      MaterialButton sheetHeaderNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeaderNavBtn == null) {
        break missingId;
      }

      id = R.id.sheetHeaderTitleTv;
      MaterialTextView sheetHeaderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeaderTitleTv == null) {
        break missingId;
      }

      id = R.id.startDateTlb;
      TwoStyleButton startDateTlb = ViewBindings.findChildViewById(rootView, id);
      if (startDateTlb == null) {
        break missingId;
      }

      id = R.id.zoneHeaderTv;
      MaterialTextView zoneHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (zoneHeaderTv == null) {
        break missingId;
      }

      // zonesLl is the final lookup, so getting past it means every required view exists and
      // construction can go ahead.
      id = R.id.zonesLl;
      FlowLayout zonesLl = ViewBindings.findChildViewById(rootView, id);
      if (zonesLl == null) {
        break missingId;
      }

      // rootView is cast only now. A root that is not a ConstraintLayout throws ClassCastException
      // here rather than the missing-view error below.
      return new FragmentCommuterConfigBinding((ConstraintLayout) rootView, acceptTermsCb,
          acceptTermsTv, cardConfigDiv2, cardConfigDsbPriceLblTv, cardConfigDsbPriceTv,
          cardConfigFirstSw, cardConfigMainPriceLblTv, cardConfigMainPriceTv,
          cardConfigMetroPriceLblTv, cardConfigMetroPriceTv, cardConfigMetroSw,
          cardConfigPriceTitleTv, cardDivider1, endDateTlb, eventTermsLl, eventTitleBar,
          selectPayment, sheetContentCl, sheetContentSv, sheetHeaderCl, sheetHeaderNavBtn,
          sheetHeaderTitleTv, startDateTlb, zoneHeaderTv, zonesLl);
    }
    // Reached solely through a break. getResourceName turns the stored int into a
    // package:type/entry string, so a missing zonesLl yields a message ending in id/zonesLl.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type for a missing view, and no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
