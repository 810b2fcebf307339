/*
 * Binds the view_validity_dot layout, whose FrameLayout root doubles as cardView. bind first casts
 * the root, then resolves four children by id, and the private constructor stores all five
 * alongside the root. inflate feeds a freshly inflated root into the same bind path. Any absent
 * child aborts binding with an exception naming that id.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.MovementIndicatorView;
import dk.lanvenor.app.presentation.widgets.CurvyTextView;

public final class ViewValidityDotBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The root itself, not a child. bind sets it by casting rootView, so it is the same object
     * getRoot() returns.
     */
    @NonNull
    public final FrameLayout cardView;

    @NonNull
    public final CurvyTextView validityCTv;

    @NonNull
    public final ImageView validityCrossIV;

    @NonNull
    public final ImageView validityLogoIV;

    @NonNull
    public final MovementIndicatorView validityMIV;

    private ViewValidityDotBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardView,
            @NonNull CurvyTextView validityCTv, @NonNull ImageView validityCrossIV,
            @NonNull ImageView validityLogoIV, @NonNull MovementIndicatorView validityMIV) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.validityCTv = validityCTv;
        this.validityCrossIV = validityCrossIV;
        this.validityLogoIV = validityLogoIV;
        this.validityMIV = validityMIV;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewValidityDotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewValidityDotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached even when attachToParent is true, then added with addView.
        // That call requires parent to be non-null in that case.
        View root = inflater.inflate(R.layout.view_validity_dot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewValidityDotBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Runs before any id is assigned, so a root that is not a FrameLayout throws
            // ClassCastException before any lookup. id is read only after a break, and every break
            // follows an assignment, so it is always set when read.
            FrameLayout cardView = (FrameLayout) rootView;

            // Lookups run in this order, and the first missing one is the one reported.
            id = R.id.validityCTv;
            CurvyTextView validityCTv = ViewBindings.findChildViewById(rootView, id);
            if (validityCTv == null) {
                break missingId;
            }

            id = R.id.validityCrossIV;
            ImageView validityCrossIV = ViewBindings.findChildViewById(rootView, id);
            if (validityCrossIV == null) {
                break missingId;
            }

            id = R.id.validityLogoIV;
            ImageView validityLogoIV = ViewBindings.findChildViewById(rootView, id);
            if (validityLogoIV == null) {
                break missingId;
            }

            id = R.id.validityMIV;
            MovementIndicatorView validityMIV = ViewBindings.findChildViewById(rootView, id);
            if (validityMIV == null) {
                break missingId;
            }

            return new ViewValidityDotBinding((FrameLayout) rootView, cardView, validityCTv,
                    validityCrossIV, validityLogoIV, validityMIV);
        }
        // Example: if validityMIV is absent, the three earlier lookups succeed and id holds
        // R.id.validityMIV. The message then carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
