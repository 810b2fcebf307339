/*
 * Binds the six required child views of the fragment_manual_zone_picker layout, whose root is a
 * ConstraintLayout, to public final fields. Both inflate overloads end in bind. bind looks the ids
 * up in a fixed order, throws on the first one absent, and otherwise builds the instance through
 * the private constructor.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class FragmentManualZonePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addonZoneLl;

  @NonNull
  public final FloatingActionButton backFab;

  @NonNull
  public final FloatingActionButton confirmFab;

  /**
   * drawer has the same type as the root, but it is found by id beneath the root, so it is a
   * different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout drawer;

  @NonNull
  public final MaterialTextView minZoneWarningTv;

  @NonNull
  public final TextView zonePriceTv;

  private FragmentManualZonePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addonZoneLl, @NonNull FloatingActionButton backFab,
      @NonNull FloatingActionButton confirmFab, @NonNull ConstraintLayout drawer,
      @NonNull MaterialTextView minZoneWarningTv, @NonNull TextView zonePriceTv) {
    this.rootView = rootView;
    this.addonZoneLl = addonZoneLl;
    this.backFab = backFab;
    this.confirmFab = confirmFab;
    this.drawer = drawer;
    this.minZoneWarningTv = minZoneWarningTv;
    this.zonePriceTv = zonePriceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualZonePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualZonePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take LayoutParams from it, while
    // inflate still returns the layout root for bind.
    View root = inflater.inflate(R.layout.fragment_manual_zone_picker, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualZonePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup below must succeed before the constructor runs. A null from any of them jumps
    // past the return with id set to that lookup's id.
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

      id = R.id.confirmFab;
      FloatingActionButton confirmFab = ViewBindings.findChildViewById(rootView, id);
      if (confirmFab == null) {
        break missingId;
      }

      id = R.id.drawer;
      ConstraintLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.minZoneWarningTv;
      MaterialTextView minZoneWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (minZoneWarningTv == null) {
        break missingId;
      }

      id = R.id.zonePriceTv;
      TextView zonePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (zonePriceTv == null) {
        break missingId;
      }

      // backFab and confirmFab share a type, so swapping them here would compile yet bind each
      // field to the other button.
      return new FragmentManualZonePickerBinding((ConstraintLayout) rootView, addonZoneLl, backFab,
          confirmFab, drawer, minZoneWarningTv, zonePriceTv);
    }
    // For example, a layout without zonePriceTv reaches this line with id equal to
    // R.id.zonePriceTv, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
