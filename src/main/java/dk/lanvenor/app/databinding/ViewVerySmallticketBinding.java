/*
 * Binds the view_very_smallticket layout, holding its ConstraintLayout root, an
 * AppCompatImageButton, a TicketIconView and a TwoStyleTextView. inflate builds the tree and
 * delegates to bind. bind resolves the three children by id, reuses the root as verySmallRoot, and
 * passes everything to the private constructor.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TicketIconView;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;

public final class ViewVerySmallticketBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton verySmallBtn;

    /**
     * Same object as rootView. bind fills both from casting the one rootView.
     */
    @NonNull
    public final ConstraintLayout verySmallRoot;

    @NonNull
    public final TicketIconView verySmallTiv;

    @NonNull
    public final TwoStyleTextView verySmallTv;

    private ViewVerySmallticketBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton verySmallBtn,
            @NonNull ConstraintLayout verySmallRoot, @NonNull TicketIconView verySmallTiv,
            @NonNull TwoStyleTextView verySmallTv) {
        this.rootView = rootView;
        this.verySmallBtn = verySmallBtn;
        this.verySmallRoot = verySmallRoot;
        this.verySmallTiv = verySmallTiv;
        this.verySmallTv = verySmallTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVerySmallticketBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without container layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVerySmallticketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the inflater returns the layout's own root
        // rather than parent, and bind receives the right view. Attaching is done by the addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_very_smallticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVerySmallticketBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored before its lookup, so after a break it names the view that could
            // not be found.
            id = R.id.verySmallBtn;
            AppCompatImageButton verySmallBtn = ViewBindings.findChildViewById(rootView, id);
            if (verySmallBtn == null) {
                break missingId;
            }

            // The cast sits between lookups. A root that is not a ConstraintLayout throws
            // ClassCastException only after the button lookup has succeeded.
            ConstraintLayout verySmallRoot = (ConstraintLayout) rootView;

            id = R.id.verySmallTiv;
            TicketIconView verySmallTiv = ViewBindings.findChildViewById(rootView, id);
            if (verySmallTiv == null) {
                break missingId;
            }

            id = R.id.verySmallTv;
            TwoStyleTextView verySmallTv = ViewBindings.findChildViewById(rootView, id);
            if (verySmallTv == null) {
                break missingId;
            }

            return new ViewVerySmallticketBinding((ConstraintLayout) rootView, verySmallBtn,
                    verySmallRoot, verySmallTiv, verySmallTv);
        }
        // Example: with verySmallTv missing, id is R.id.verySmallTv here, and the message is the
        // prefix followed by that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
