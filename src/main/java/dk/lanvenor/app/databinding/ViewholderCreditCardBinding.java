/*
 * Binds the viewholder_credit_card layout: a FrameLayout root, exposed through both getRoot() and
 * the root field, holding one TwoStyleButton found by id. inflate builds the tree and hands it to
 * bind, which either returns a full binding or throws.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleButton;

public final class ViewholderCreditCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TwoStyleButton creditCardBtn;

    /**
     * Holds the same FrameLayout as rootView. bind casts rootView once for each of them.
     */
    @NonNull
    public final FrameLayout root;

    private ViewholderCreditCardBinding(@NonNull FrameLayout rootView,
            @NonNull TwoStyleButton creditCardBtn, @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.creditCardBtn = creditCardBtn;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewholderCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, giving a detached root without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewholderCreditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewholder_credit_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewholderCreditCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.creditCardBtn;
            // Searches the children of rootView. A null result means no child has this id, which
            // ends the block.
            TwoStyleButton creditCardBtn = ViewBindings.findChildViewById(rootView, id);
            if (creditCardBtn == null) {
                break missingId;
            }

            FrameLayout root = (FrameLayout) rootView;

            return new ViewholderCreditCardBinding((FrameLayout) rootView, creditCardBtn, root);
        }
        // Example: with no creditCardBtn in the tree, id is R.id.creditCardBtn, and the message
        // ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
