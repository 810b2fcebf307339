/*
 * Gives typed access to the views of the include_source_dest layout: eight views whose names start
 * with dest and eight whose names start with source, found under a LinearLayout root. The inflate
 * overloads build the tree and delegate to bind. bind looks the sixteen views up by id in a fixed
 * order, stopping at the first one missing and throwing a NullPointerException that names it. The
 * root is exposed twice, through getRoot and through the public field subroot.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class IncludeSourceDestBinding implements ViewBinding {
  /**
   * This is the same object that bind also stores in subroot. Both come from a single cast of the
   * view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout destCollapsedFl;

  @NonNull
  public final TextView destCollapsedLabelTv;

  @NonNull
  public final LinearLayout destCollapsedLl;

  @NonNull
  public final TextView destCollapsedTv;

  @NonNull
  public final FrameLayout destFl;

  @NonNull
  public final TextView destMyLocationLabelTv;

  @NonNull
  public final LinearLayout destMyLocationLl;

  @NonNull
  public final TextView destMyLocationTv;

  @NonNull
  public final FrameLayout sourceCollapsedFl;

  @NonNull
  public final TextView sourceCollapsedLabelTv;

  @NonNull
  public final LinearLayout sourceCollapsedLl;

  @NonNull
  public final TextView sourceCollapsedTv;

  @NonNull
  public final FrameLayout sourceFl;

  @NonNull
  public final TextView sourceMyLocationLabelTv;

  @NonNull
  public final LinearLayout sourceMyLocationLl;

  @NonNull
  public final TextView sourceMyLocationTv;

  /**
   * Refers to the same LinearLayout as getRoot. bind does not look it up by id: it takes the root
   * view itself, since findChildViewById searches only the root's descendants.
   */
  @NonNull
  public final LinearLayout subroot;

  /**
   * Only bind calls this, after all sixteen lookups succeeded. That is why each field is non-null.
   */
  private IncludeSourceDestBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout destCollapsedFl, @NonNull TextView destCollapsedLabelTv,
      @NonNull LinearLayout destCollapsedLl, @NonNull TextView destCollapsedTv,
      @NonNull FrameLayout destFl, @NonNull TextView destMyLocationLabelTv,
      @NonNull LinearLayout destMyLocationLl, @NonNull TextView destMyLocationTv,
      @NonNull FrameLayout sourceCollapsedFl, @NonNull TextView sourceCollapsedLabelTv,
      @NonNull LinearLayout sourceCollapsedLl, @NonNull TextView sourceCollapsedTv,
      @NonNull FrameLayout sourceFl, @NonNull TextView sourceMyLocationLabelTv,
      @NonNull LinearLayout sourceMyLocationLl, @NonNull TextView sourceMyLocationTv,
      @NonNull LinearLayout subroot) {
    this.rootView = rootView;
    this.destCollapsedFl = destCollapsedFl;
    this.destCollapsedLabelTv = destCollapsedLabelTv;
    this.destCollapsedLl = destCollapsedLl;
    this.destCollapsedTv = destCollapsedTv;
    this.destFl = destFl;
    this.destMyLocationLabelTv = destMyLocationLabelTv;
    this.destMyLocationLl = destMyLocationLl;
    this.destMyLocationTv = destMyLocationTv;
    this.sourceCollapsedFl = sourceCollapsedFl;
    this.sourceCollapsedLabelTv = sourceCollapsedLabelTv;
    this.sourceCollapsedLl = sourceCollapsedLl;
    this.sourceCollapsedTv = sourceCollapsedTv;
    this.sourceFl = sourceFl;
    this.sourceMyLocationLabelTv = sourceMyLocationLabelTv;
    this.sourceMyLocationLl = sourceMyLocationLl;
    this.sourceMyLocationTv = sourceMyLocationTv;
    this.subroot = subroot;
  }

  /**
   * Returns the view passed to bind, cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes have nothing to build params from, and
   * the view is returned unattached.
   */
  @NonNull
  public static IncludeSourceDestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSourceDestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off lets the inflater derive layout params from the
    // parent while still returning this layout's own root.
    View root = inflater.inflate(R.layout.include_source_dest, parent, false);
    // attachToParent set to true with a null parent fails at addView. Attaching happens before
    // bind, so the view is already in the parent if a lookup then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must be a LinearLayout inflated from this layout. A root of another class
   * fails the cast at the return even if all sixteen children are present.
   */
  @NonNull
  public static IncludeSourceDestBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, reported below.
    int id;
    // A break from this block skips the return and lands on the error report, with id naming the
    // lookup that failed.
    missingId: {
      // Each id is assigned before its lookup so that a break leaves it pointing at the absent
      // view. The dest group is checked first, so if both groups lack a view, a dest view is the
      // one reported.
      id = R.id.destCollapsedFl;
      FrameLayout destCollapsedFl = ViewBindings.findChildViewById(rootView, id);
      if (destCollapsedFl == null) {
        break missingId;
      }

      id = R.id.destCollapsedLabelTv;
      TextView destCollapsedLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (destCollapsedLabelTv == null) {
        break missingId;
      }

      id = R.id.destCollapsedLl;
      LinearLayout destCollapsedLl = ViewBindings.findChildViewById(rootView, id);
      if (destCollapsedLl == null) {
        break missingId;
      }

      id = R.id.destCollapsedTv;
      TextView destCollapsedTv = ViewBindings.findChildViewById(rootView, id);
      if (destCollapsedTv == null) {
        break missingId;
      }

      id = R.id.destFl;
      FrameLayout destFl = ViewBindings.findChildViewById(rootView, id);
      if (destFl == null) {
        break missingId;
      }

      id = R.id.destMyLocationLabelTv;
      TextView destMyLocationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (destMyLocationLabelTv == null) {
        break missingId;
      }

      id = R.id.destMyLocationLl;
      LinearLayout destMyLocationLl = ViewBindings.findChildViewById(rootView, id);
      if (destMyLocationLl == null) {
        break missingId;
      }

      id = R.id.destMyLocationTv;
      TextView destMyLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (destMyLocationTv == null) {
        break missingId;
      }

      // The source lookups mirror the dest ones above, view for view, in the same order.
      id = R.id.sourceCollapsedFl;
      FrameLayout sourceCollapsedFl = ViewBindings.findChildViewById(rootView, id);
      if (sourceCollapsedFl == null) {
        break missingId;
      }

      id = R.id.sourceCollapsedLabelTv;
      TextView sourceCollapsedLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceCollapsedLabelTv == null) {
        break missingId;
      }

      id = R.id.sourceCollapsedLl;
      LinearLayout sourceCollapsedLl = ViewBindings.findChildViewById(rootView, id);
      if (sourceCollapsedLl == null) {
        break missingId;
      }

      id = R.id.sourceCollapsedTv;
      TextView sourceCollapsedTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceCollapsedTv == null) {
        break missingId;
      }

      id = R.id.sourceFl;
      FrameLayout sourceFl = ViewBindings.findChildViewById(rootView, id);
      if (sourceFl == null) {
        break missingId;
      }

      id = R.id.sourceMyLocationLabelTv;
      TextView sourceMyLocationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceMyLocationLabelTv == null) {
        break missingId;
      }

      id = R.id.sourceMyLocationLl;
      LinearLayout sourceMyLocationLl = ViewBindings.findChildViewById(rootView, id);
      if (sourceMyLocationLl == null) {
        break missingId;
      }

      id = R.id.sourceMyLocationTv;
      TextView sourceMyLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceMyLocationTv == null) {
        break missingId;
      }

      // No id lookup and no null check here: the root itself is taken, so a root that is not a
      // LinearLayout fails at this cast.
      LinearLayout subroot = (LinearLayout) rootView;

      // Reached only when all sixteen lookups succeeded. The root is passed twice, once as
      // rootView and once as subroot.
      return new IncludeSourceDestBinding((LinearLayout) rootView, destCollapsedFl,
          destCollapsedLabelTv, destCollapsedLl, destCollapsedTv, destFl, destMyLocationLabelTv,
          destMyLocationLl, destMyLocationTv, sourceCollapsedFl, sourceCollapsedLabelTv,
          sourceCollapsedLl, sourceCollapsedTv, sourceFl, sourceMyLocationLabelTv,
          sourceMyLocationLl, sourceMyLocationTv, subroot);
    }
    // Only a break gets here. The numeric id becomes its resource name, so, for example, a missing
    // sourceFl is reported with a name ending in id/sourceFl.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with null fields is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
