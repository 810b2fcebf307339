/*
 * Binds the viewholder_credit_card_swipe layout, a ConstraintLayout root holding an ImageButton
 * and a TwoStyleButton. bind looks up the two children by id, reuses the root as rootSl, and
 * stores all three through the private constructor. inflate produces the root and sends it through
 * bind. A missing child makes bind throw with that child's resource name.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleButton;

public final class ViewholderCreditCardSwipeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton cardCrossBtn;

    /**
     * Same object as rootView. bind fills it from the cast root.
     */
    @NonNull
    public final ConstraintLayout rootSl;

    @NonNull
    public final TwoStyleButton swipeCardTsb;

    private ViewholderCreditCardSwipeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton cardCrossBtn, @NonNull ConstraintLayout rootSl,
            @NonNull TwoStyleButton swipeCardTsb) {
        this.rootView = rootView;
        this.cardCrossBtn = cardCrossBtn;
        this.rootSl = rootSl;
        this.swipeCardTsb = swipeCardTsb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewholderCreditCardSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewholderCreditCardSwipeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root for bind. Attaching happens
        // afterwards by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.viewholder_credit_card_swipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewholderCreditCardSwipeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked before swipeCardTsb, so if both are missing only cardCrossBtn is reported.
            id = R.id.cardCrossBtn;
            ImageButton cardCrossBtn = ViewBindings.findChildViewById(rootView, id);
            if (cardCrossBtn == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after
            // cardCrossBtn was found and before swipeCardTsb is looked up.
            ConstraintLayout rootSl = (ConstraintLayout) rootView;

            id = R.id.swipeCardTsb;
            TwoStyleButton swipeCardTsb = ViewBindings.findChildViewById(rootView, id);
            if (swipeCardTsb == null) {
                break missingId;
            }

            return new ViewholderCreditCardSwipeBinding((ConstraintLayout) rootView, cardCrossBtn,
                    rootSl, swipeCardTsb);
        }
        // id holds whichever of the two ids was being looked up when the break happened.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
