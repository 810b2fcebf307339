/*
 * Gives typed access to the three views of the web payment layout (a progress bar, a toolbar and a
 * WebView) under a ConstraintLayout root. The inflate overloads create the layout and pass its
 * root to bind. bind looks the three ids up in order and builds the instance only when all are
 * present; otherwise it throws a NullPointerException naming the first absent id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import dk.lanvenor.app.R;

public final class FragmentWebPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar webPb;

  @NonNull
  public final MaterialToolbar webTb;

  @NonNull
  public final WebView webWv;

  /**
   * Private, so bind is the only caller and supplies only views it has already checked for null.
   */
  private FragmentWebPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar webPb,
      @NonNull MaterialToolbar webTb, @NonNull WebView webWv) {
    this.rootView = rootView;
    this.webPb = webPb;
    this.webTb = webTb;
    this.webWv = webWv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; the root is attached by hand so that bind receives
    // the layout root, and a true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_web_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.webPb;
      ProgressBar webPb = ViewBindings.findChildViewById(rootView, id);
      if (webPb == null) {
        break missingId;
      }

      id = R.id.webTb;
      MaterialToolbar webTb = ViewBindings.findChildViewById(rootView, id);
      if (webTb == null) {
        break missingId;
      }

      id = R.id.webWv;
      WebView webWv = ViewBindings.findChildViewById(rootView, id);
      if (webWv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here even when all three views exist.
      return new FragmentWebPaymentBinding((ConstraintLayout) rootView, webPb, webTb, webWv);
    }
    // Reported as, e.g., "dk.lanvenor.app:id/webWv" when the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
