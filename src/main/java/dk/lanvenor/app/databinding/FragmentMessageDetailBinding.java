/*
 * Binds the nine required child views of the fragment_message_detail layout, whose root is a
 * ConstraintLayout, to public final fields: a toolbar, three text views, four buttons and a
 * LinearLayout. Callers use either inflate overload, both of which finish in bind, or call bind
 * directly on an inflated root. bind checks each id in order and throws on the first one absent,
 * so a binding exists only if all nine were found.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class FragmentMessageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton magGotoBtn;

  @NonNull
  public final MaterialTextView msgExplainerTv;

  /**
   * The three msgFeedBack buttons share a type and sit in adjacent constructor slots, so their
   * order in the constructor call decides which field holds which button.
   */
  @NonNull
  public final MaterialButton msgFeedBackNegativeBtn;

  @NonNull
  public final MaterialButton msgFeedBackNeutralBtn;

  @NonNull
  public final MaterialButton msgFeedBackPositiveBtn;

  @NonNull
  public final LinearLayout msgFeedbackLl;

  @NonNull
  public final MaterialTextView msgHeadingTv;

  @NonNull
  public final MaterialTextView msgMessageTv;

  @NonNull
  public final MaterialToolbar msgTb;

  private FragmentMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton magGotoBtn, @NonNull MaterialTextView msgExplainerTv,
      @NonNull MaterialButton msgFeedBackNegativeBtn,
      @NonNull MaterialButton msgFeedBackNeutralBtn,
      @NonNull MaterialButton msgFeedBackPositiveBtn, @NonNull LinearLayout msgFeedbackLl,
      @NonNull MaterialTextView msgHeadingTv, @NonNull MaterialTextView msgMessageTv,
      @NonNull MaterialToolbar msgTb) {
    this.rootView = rootView;
    this.magGotoBtn = magGotoBtn;
    this.msgExplainerTv = msgExplainerTv;
    this.msgFeedBackNegativeBtn = msgFeedBackNegativeBtn;
    this.msgFeedBackNeutralBtn = msgFeedBackNeutralBtn;
    this.msgFeedBackPositiveBtn = msgFeedBackPositiveBtn;
    this.msgFeedbackLl = msgFeedbackLl;
    this.msgHeadingTv = msgHeadingTv;
    this.msgMessageTv = msgMessageTv;
    this.msgTb = msgTb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, cast to ConstraintLayout; it is an ancestor of every view
    // held in the fields.
    return rootView;
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater creates no LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching is left to the branch below, so
    // inflate always returns the layout root for bind.
    View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so whichever check fails leaves its own id behind for the message
    // built after the block.
    missingId: {
      id = R.id.magGotoBtn;
      MaterialButton magGotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (magGotoBtn == null) {
        break missingId;
      }

      id = R.id.msgExplainerTv;
      MaterialTextView msgExplainerTv = ViewBindings.findChildViewById(rootView, id);
      if (msgExplainerTv == null) {
        break missingId;
      }

      id = R.id.msgFeedBackNegativeBtn;
      MaterialButton msgFeedBackNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgFeedBackNegativeBtn == null) {
        break missingId;
      }

      id = R.id.msgFeedBackNeutralBtn;
      MaterialButton msgFeedBackNeutralBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgFeedBackNeutralBtn == null) {
        break missingId;
      }

      id = R.id.msgFeedBackPositiveBtn;
      MaterialButton msgFeedBackPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgFeedBackPositiveBtn == null) {
        break missingId;
      }

      id = R.id.msgFeedbackLl;
      LinearLayout msgFeedbackLl = ViewBindings.findChildViewById(rootView, id);
      if (msgFeedbackLl == null) {
        break missingId;
      }

      id = R.id.msgHeadingTv;
      MaterialTextView msgHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (msgHeadingTv == null) {
        break missingId;
      }

      id = R.id.msgMessageTv;
      MaterialTextView msgMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (msgMessageTv == null) {
        break missingId;
      }

      // msgTb is checked last, so a layout missing only the toolbar passes the eight earlier
      // lookups before failing here.
      id = R.id.msgTb;
      MaterialToolbar msgTb = ViewBindings.findChildViewById(rootView, id);
      if (msgTb == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Another root type throws
      // ClassCastException here, after all lookups have already succeeded.
      return new FragmentMessageDetailBinding((ConstraintLayout) rootView, magGotoBtn,
          msgExplainerTv, msgFeedBackNegativeBtn, msgFeedBackNeutralBtn, msgFeedBackPositiveBtn,
          msgFeedbackLl, msgHeadingTv, msgMessageTv, msgTb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example one ending in :id/msgTb when the
    // toolbar is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
