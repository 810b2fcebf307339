/*
 * Gives typed access to the seven child views of the notification_ticket layout under a
 * FrameLayout root. The inflate overloads build the tree and pass it to bind. bind looks the views
 * up by id in a fixed order and builds the binding only if all seven are present, otherwise
 * throwing a NullPointerException that names the first missing id. Several field names match
 * fields in FragmentWeekendRefundBinding, but they are looked up here from this layout's own tree.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import dk.lanvenor.app.R;

public final class NotificationTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout notificationLl;

  @NonNull
  public final LinearLayout notificationZonesLl;

  @NonNull
  public final ImageView refundCentralIv;

  @NonNull
  public final ImageView refundDemoIv;

  @NonNull
  public final MaterialTextView refundFromZoneTv;

  @NonNull
  public final TextView refundToNameTv;

  @NonNull
  public final MaterialTextView refundToZoneTv;

  /**
   * Private, and called only from bind once every lookup has succeeded, so each field is non-null.
   */
  private NotificationTicketBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout notificationLl, @NonNull LinearLayout notificationZonesLl,
      @NonNull ImageView refundCentralIv, @NonNull ImageView refundDemoIv,
      @NonNull MaterialTextView refundFromZoneTv, @NonNull TextView refundToNameTv,
      @NonNull MaterialTextView refundToZoneTv) {
    this.rootView = rootView;
    this.notificationLl = notificationLl;
    this.notificationZonesLl = notificationZonesLl;
    this.refundCentralIv = refundCentralIv;
    this.refundDemoIv = refundDemoIv;
    this.refundFromZoneTv = refundFromZoneTv;
    this.refundToNameTv = refundToNameTv;
    this.refundToZoneTv = refundToZoneTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attachment is done separately below. That
    // step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.notification_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a FrameLayout, or the cast at the return throws ClassCastException.
   */
  @NonNull
  public static NotificationTicketBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, reported below.
    int id;
    missingId: {
      // Setting id before each lookup lets a break carry the failing id to the report below.
      // Checks run in this order, so only the first missing view is named.
      id = R.id.notificationLl;
      LinearLayout notificationLl = ViewBindings.findChildViewById(rootView, id);
      if (notificationLl == null) {
        break missingId;
      }

      id = R.id.notificationZonesLl;
      LinearLayout notificationZonesLl = ViewBindings.findChildViewById(rootView, id);
      if (notificationZonesLl == null) {
        break missingId;
      }

      id = R.id.refundCentralIv;
      ImageView refundCentralIv = ViewBindings.findChildViewById(rootView, id);
      if (refundCentralIv == null) {
        break missingId;
      }

      id = R.id.refundDemoIv;
      ImageView refundDemoIv = ViewBindings.findChildViewById(rootView, id);
      if (refundDemoIv == null) {
        break missingId;
      }

      id = R.id.refundFromZoneTv;
      MaterialTextView refundFromZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (refundFromZoneTv == null) {
        break missingId;
      }

      id = R.id.refundToNameTv;
      TextView refundToNameTv = ViewBindings.findChildViewById(rootView, id);
      if (refundToNameTv == null) {
        break missingId;
      }

      id = R.id.refundToZoneTv;
      MaterialTextView refundToZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (refundToZoneTv == null) {
        break missingId;
      }

      // Reached only after all seven views were found. The root is cast rather than looked up,
      // since it is the view that was passed in.
      return new NotificationTicketBinding((FrameLayout) rootView, notificationLl,
          notificationZonesLl, refundCentralIv, refundDemoIv, refundFromZoneTv, refundToNameTv,
          refundToZoneTv);
    }
    // Reached only through a break. getResourceName turns the id into a readable
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
