/*
 * Binds the viewholder_activation_history layout, a LinearLayout root holding a TwoStyleButton.
 * bind finds the button by id and reuses the root as activationRoot. inflate creates the tree and
 * passes its root to bind, and the private constructor keeps the three references in final fields.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleButton;

public final class ViewholderActivationHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TwoStyleButton activationHistoryBtn;

    /**
     * Same LinearLayout as rootView and getRoot(). It is set by a cast, not a lookup.
     */
    @NonNull
    public final LinearLayout activationRoot;

    private ViewholderActivationHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull TwoStyleButton activationHistoryBtn,
            @NonNull LinearLayout activationRoot) {
        this.rootView = rootView;
        this.activationHistoryBtn = activationHistoryBtn;
        this.activationRoot = activationRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewholderActivationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewholderActivationHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's root rather than parent, so bind sees
        // the right tree. A true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.viewholder_activation_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewholderActivationHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.activationHistoryBtn;
            TwoStyleButton activationHistoryBtn = ViewBindings.findChildViewById(rootView, id);
            if (activationHistoryBtn == null) {
                break missingId;
            }

            // Reached only after the button is found. A root that is not a LinearLayout throws
            // ClassCastException here rather than the missing-view message.
            LinearLayout activationRoot = (LinearLayout) rootView;

            return new ViewholderActivationHistoryBinding((LinearLayout) rootView,
                    activationHistoryBtn, activationRoot);
        }
        // activationHistoryBtn is the only id looked up, so a failure here always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
