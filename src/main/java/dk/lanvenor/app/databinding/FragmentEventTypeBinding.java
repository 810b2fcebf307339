/*
 * Holds typed references to the nineteen views of the fragment_event_type layout, so callers can
 * reach them without repeated id lookups. An instance comes either from inflate, which inflates
 * the layout and passes its root to bind, or from bind called on a root that is already inflated.
 * bind looks up every child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. A finished instance therefore has every field set, and its final fields
 * keep it tied to that one view tree.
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
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleRadioButton;
import dk.lanvenor.app.features.widgets.TwoStyleRadioButtonWithPrice;

public final class FragmentEventTypeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and is set only by a bind that succeeded, so the NonNull marks
   * hold for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout drawer;

  @NonNull
  public final LinearLayout eventContentLl;

  @NonNull
  public final MaterialButton eventContinueBtn;

  @NonNull
  public final MaterialTextView eventDateTv;

  @NonNull
  public final MaterialTextView eventDescriptionTv;

  @NonNull
  public final LinearLayout eventErrorContentLl;

  @NonNull
  public final NestedScrollView eventErrorSv;

  @NonNull
  public final MaterialTextView eventErrorTitleTv;

  @NonNull
  public final MaterialTextView eventErrorTv;

  /**
   * eventLargeRb and eventSmallRb are typed as the app's own widgets, so if the view found under
   * that id is some other class, the assignment in bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final TwoStyleRadioButton eventLargeRb;

  @NonNull
  public final MaterialTextView eventNameTv;

  @NonNull
  public final MaterialButton eventNavigationBtn;

  @NonNull
  public final LinearLayout eventProgressLl;

  @NonNull
  public final RadioGroup eventRg;

  @NonNull
  public final TwoStyleRadioButtonWithPrice eventSmallRb;

  @NonNull
  public final NestedScrollView eventSv;

  @NonNull
  public final MaterialTextView eventTicketsLabelTv;

  @NonNull
  public final ConstraintLayout eventTitleBar;

  @NonNull
  public final MaterialTextView eventTitleTv;

  /**
   * Private, so only bind calls it, and only after all nineteen lookups returned a view; the
   * arguments must follow the declared order.
   */
  private FragmentEventTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout drawer, @NonNull LinearLayout eventContentLl,
      @NonNull MaterialButton eventContinueBtn, @NonNull MaterialTextView eventDateTv,
      @NonNull MaterialTextView eventDescriptionTv, @NonNull LinearLayout eventErrorContentLl,
      @NonNull NestedScrollView eventErrorSv, @NonNull MaterialTextView eventErrorTitleTv,
      @NonNull MaterialTextView eventErrorTv, @NonNull TwoStyleRadioButton eventLargeRb,
      @NonNull MaterialTextView eventNameTv, @NonNull MaterialButton eventNavigationBtn,
      @NonNull LinearLayout eventProgressLl, @NonNull RadioGroup eventRg,
      @NonNull TwoStyleRadioButtonWithPrice eventSmallRb, @NonNull NestedScrollView eventSv,
      @NonNull MaterialTextView eventTicketsLabelTv, @NonNull ConstraintLayout eventTitleBar,
      @NonNull MaterialTextView eventTitleTv) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.eventContentLl = eventContentLl;
    this.eventContinueBtn = eventContinueBtn;
    this.eventDateTv = eventDateTv;
    this.eventDescriptionTv = eventDescriptionTv;
    this.eventErrorContentLl = eventErrorContentLl;
    this.eventErrorSv = eventErrorSv;
    this.eventErrorTitleTv = eventErrorTitleTv;
    this.eventErrorTv = eventErrorTv;
    this.eventLargeRb = eventLargeRb;
    this.eventNameTv = eventNameTv;
    this.eventNavigationBtn = eventNavigationBtn;
    this.eventProgressLl = eventProgressLl;
    this.eventRg = eventRg;
    this.eventSmallRb = eventSmallRb;
    this.eventSv = eventSv;
    this.eventTicketsLabelTv = eventTicketsLabelTv;
    this.eventTitleBar = eventTitleBar;
    this.eventTitleTv = eventTitleTv;
  }

  /**
   * Returns the outermost view of the layout, the one to hand to whatever displays this screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container, and the
   * caller must attach the root itself.
   */
  @NonNull
  public static FragmentEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // instead of the layout root, and bind would be handed the parent. Passing a non-null parent
    // still lets the root's layout params be built for that parent.
    View root = inflater.inflate(R.layout.fragment_event_type, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventTypeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block, id still holds the id that was
    // missing.
    int id;
    // The success path returns from inside this block, and any break jumps to the error code after
    // it.
    missingId: {
      id = R.id.drawer;
      ConstraintLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.eventContentLl;
      LinearLayout eventContentLl = ViewBindings.findChildViewById(rootView, id);
      if (eventContentLl == null) {
        break missingId;
      }

      id = R.id.eventContinueBtn;
      MaterialButton eventContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventContinueBtn == null) {
        break missingId;
      }

      id = R.id.eventDateTv;
      MaterialTextView eventDateTv = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTv == null) {
        break missingId;
      }

      id = R.id.eventDescriptionTv;
      MaterialTextView eventDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionTv == null) {
        break missingId;
      }

      id = R.id.eventErrorContentLl;
      LinearLayout eventErrorContentLl = ViewBindings.findChildViewById(rootView, id);
      if (eventErrorContentLl == null) {
        break missingId;
      }

      id = R.id.eventErrorSv;
      NestedScrollView eventErrorSv = ViewBindings.findChildViewById(rootView, id);
      if (eventErrorSv == null) {
        break missingId;
      }

      id = R.id.eventErrorTitleTv;
      MaterialTextView eventErrorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (eventErrorTitleTv == null) {
        break missingId;
      }

      id = R.id.eventErrorTv;
      MaterialTextView eventErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (eventErrorTv == null) {
        break missingId;
      }

      id = R.id.eventLargeRb;
      TwoStyleRadioButton eventLargeRb = ViewBindings.findChildViewById(rootView, id);
      if (eventLargeRb == null) {
        break missingId;
      }

      id = R.id.eventNameTv;
      MaterialTextView eventNameTv = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTv == null) {
        break missingId;
      }

      id = R.id.eventNavigationBtn;
      MaterialButton eventNavigationBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventNavigationBtn == null) {
        break missingId;
      }

      id = R.id.eventProgressLl;
      LinearLayout eventProgressLl = ViewBindings.findChildViewById(rootView, id);
      if (eventProgressLl == null) {
        break missingId;
      }

      id = R.id.eventRg;
      RadioGroup eventRg = ViewBindings.findChildViewById(rootView, id);
      if (eventRg == null) {
        break missingId;
      }

      id = R.id.eventSmallRb;
      TwoStyleRadioButtonWithPrice eventSmallRb = ViewBindings.findChildViewById(rootView, id);
      if (eventSmallRb == null) {
        break missingId;
      }

      id = R.id.eventSv;
      NestedScrollView eventSv = ViewBindings.findChildViewById(rootView, id);
      if (eventSv == null) {
        break missingId;
      }

      id = R.id.eventTicketsLabelTv;
      MaterialTextView eventTicketsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTicketsLabelTv == null) {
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

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups have passed.
      return new FragmentEventTypeBinding((ConstraintLayout) rootView, drawer, eventContentLl,
          eventContinueBtn, eventDateTv, eventDescriptionTv, eventErrorContentLl, eventErrorSv,
          eventErrorTitleTv, eventErrorTv, eventLargeRb, eventNameTv, eventNavigationBtn,
          eventProgressLl, eventRg, eventSmallRb, eventSv, eventTicketsLabelTv, eventTitleBar,
          eventTitleTv);
    }
    // Example: if eventRg is absent, the first thirteen lookups succeed, the break leaves id equal
    // to R.id.eventRg, and the message ends with its full resource name in package:id/eventRg
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
