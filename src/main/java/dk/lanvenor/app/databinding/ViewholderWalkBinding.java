/*
 * Binds the walk row: a ConstraintLayout root with two text views and an image view. inflate
 * builds the layout and hands the tree to bind. bind fetches the three children and throws a
 * NullPointerException naming the first missing id, so any binding it returns has all fields set.
 * There is no public root field; getRoot returns the root view.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ViewholderWalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView walkDetailTv;

  @NonNull
  public final ImageView walkIv;

  @NonNull
  public final TextView walkTitleTv;

  /**
   * Only bind calls this, and only with all three views found.
   */
  private ViewholderWalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView walkDetailTv, @NonNull ImageView walkIv, @NonNull TextView walkTitleTv) {
    this.rootView = rootView;
    this.walkDetailTv = walkDetailTv;
    this.walkIv = walkIv;
    this.walkTitleTv = walkTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_walk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderWalkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id on the view that could not be found.
    missingId: {
      id = R.id.walkDetailTv;
      TextView walkDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (walkDetailTv == null) {
        break missingId;
      }

      id = R.id.walkIv;
      ImageView walkIv = ViewBindings.findChildViewById(rootView, id);
      if (walkIv == null) {
        break missingId;
      }

      id = R.id.walkTitleTv;
      TextView walkTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (walkTitleTv == null) {
        break missingId;
      }

      // The root is cast only after all three children were found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ViewholderWalkBinding((ConstraintLayout) rootView, walkDetailTv, walkIv,
          walkTitleTv);
    }
    // For example, if walkIv is absent, id is R.id.walkIv, walkTitleTv is never searched, and the
    // message ends in id/walkIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
