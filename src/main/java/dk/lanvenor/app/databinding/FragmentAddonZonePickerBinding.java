/*
 * Gives typed access to the fragment_addon_zone_picker layout: a ConstraintLayout root with seven
 * child views, including two floating action buttons, a nested ConstraintLayout, a FrameLayout and
 * two text views. Either inflate overload inflates the layout and hands its root to bind. bind
 * resolves each child by id and throws NullPointerException naming the first one it cannot find,
 * so a returned binding never has a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.lanvenor.app.R;

public final class FragmentAddonZonePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addonZoneLl;

  @NonNull
  public final FloatingActionButton backFab;

  /**
   * Same type as backFab; only the id used in bind decides which button lands in which field.
   */
  @NonNull
  public final FloatingActionButton confirmAddonZoneFab;

  @NonNull
  public final ConstraintLayout drawer;

  @NonNull
  public final FrameLayout sceneroot;

  @NonNull
  public final TextView testTv;

  @NonNull
  public final TextView zoneNameTv;

  private FragmentAddonZonePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addonZoneLl, @NonNull FloatingActionButton backFab,
      @NonNull FloatingActionButton confirmAddonZoneFab, @NonNull ConstraintLayout drawer,
      @NonNull FrameLayout sceneroot, @NonNull TextView testTv, @NonNull TextView zoneNameTv) {
    this.rootView = rootView;
    this.addonZoneLl = addonZoneLl;
    this.backFab = backFab;
    this.confirmAddonZoneFab = confirmAddonZoneFab;
    this.drawer = drawer;
    this.sceneroot = sceneroot;
    this.testTv = testTv;
    this.zoneNameTv = zoneNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddonZonePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddonZonePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_addon_zone_picker, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddonZonePickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id in id.
    int id;
    missingId: {
      id = R.id.addonZoneLl;
      LinearLayout addonZoneLl = ViewBindings.findChildViewById(rootView, id);
      if (addonZoneLl == null) {
        break missingId;
      }

      id = R.id.backFab;
      FloatingActionButton backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
        break missingId;
      }

      id = R.id.confirmAddonZoneFab;
      FloatingActionButton confirmAddonZoneFab = ViewBindings.findChildViewById(rootView, id);
      if (confirmAddonZoneFab == null) {
        break missingId;
      }

      id = R.id.drawer;
      ConstraintLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.sceneroot;
      // A view with this id that is not a FrameLayout raises ClassCastException at this
      // assignment, not the missing-view NullPointerException below.
      FrameLayout sceneroot = ViewBindings.findChildViewById(rootView, id);
      if (sceneroot == null) {
        break missingId;
      }

      id = R.id.testTv;
      TextView testTv = ViewBindings.findChildViewById(rootView, id);
      if (testTv == null) {
        break missingId;
      }

      id = R.id.zoneNameTv;
      TextView zoneNameTv = ViewBindings.findChildViewById(rootView, id);
      if (zoneNameTv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; testTv and zoneNameTv are both
      // TextView, so swapping them compiles without any error.
      return new FragmentAddonZonePickerBinding((ConstraintLayout) rootView, addonZoneLl, backFab,
          confirmAddonZoneFab, drawer, sceneroot, testTv, zoneNameTv);
    }
    // id holds the lookup that failed. A missing zoneNameTv is named here only when every earlier
    // lookup succeeded; a missing addonZoneLl would be reported first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
