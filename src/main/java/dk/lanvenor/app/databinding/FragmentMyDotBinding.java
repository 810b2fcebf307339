/*
 * Holds typed references to the views of the my-dot layout. inflate builds the tree from
 * R.layout.fragment_my_dot and hands its root to bind. bind requires five children by id: one
 * ComposeView, two text views and two floating action buttons. It then builds the immutable holder
 * through the private constructor, and callers read the public final fields and show getRoot.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class FragmentMyDotBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout to match the cast in bind; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the ComposeView container is held here; it shows nothing until setContent is called on
   * it.
   */
  @NonNull
  public final ComposeView myDotContent;

  @NonNull
  public final TextView myDotTitleTv;

  @NonNull
  public final MaterialTextView myDotUnreadTv;

  /**
   * The two floating action buttons share a class, so only their ids, mydotMsgFab and
   * mydotSettingsFab, tell them apart in the layout.
   */
  @NonNull
  public final FloatingActionButton mydotMsgFab;

  @NonNull
  public final FloatingActionButton mydotSettingsFab;

  private FragmentMyDotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView myDotContent, @NonNull TextView myDotTitleTv,
      @NonNull MaterialTextView myDotUnreadTv, @NonNull FloatingActionButton mydotMsgFab,
      @NonNull FloatingActionButton mydotSettingsFab) {
    this.rootView = rootView;
    this.myDotContent = myDotContent;
    this.myDotTitleTv = myDotTitleTv;
    this.myDotUnreadTv = myDotUnreadTv;
    this.mydotMsgFab = mydotMsgFab;
    this.mydotSettingsFab = mydotSettingsFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. Attaching is done
    // separately, so bind gets that root either way.
    View root = inflater.inflate(R.layout.fragment_my_dot, parent, false);
    if (attachToParent) {
      // Setting attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDotBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.myDotContent;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment rather than taking the null path.
      ComposeView myDotContent = ViewBindings.findChildViewById(rootView, id);
      if (myDotContent == null) {
        break missingId;
      }

      id = R.id.myDotTitleTv;
      TextView myDotTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (myDotTitleTv == null) {
        break missingId;
      }

      id = R.id.myDotUnreadTv;
      MaterialTextView myDotUnreadTv = ViewBindings.findChildViewById(rootView, id);
      if (myDotUnreadTv == null) {
        break missingId;
      }

      id = R.id.mydotMsgFab;
      FloatingActionButton mydotMsgFab = ViewBindings.findChildViewById(rootView, id);
      if (mydotMsgFab == null) {
        break missingId;
      }

      id = R.id.mydotSettingsFab;
      FloatingActionButton mydotSettingsFab = ViewBindings.findChildViewById(rootView, id);
      if (mydotSettingsFab == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentMyDotBinding((ConstraintLayout) rootView, myDotContent, myDotTitleTv,
          myDotUnreadTv, mydotMsgFab, mydotSettingsFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
