/*
 * Binds the view_product_option layout to typed fields. inflate turns the layout resource into a
 * view tree and passes its root to bind. bind resolves seven child views by id and uses the root
 * ConstraintLayout itself as the eighth, optionRoot. The private constructor stores them all in
 * final fields. The constructor is private, so callers can only get a binding through inflate or
 * bind. Such a binding never holds a null field, because bind throws before construction when any
 * lookup fails.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;
import dk.lanvenor.app.features.widgets.TwoStyleTextView;

public final class ViewProductOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton optionAddButtonIb;

    @NonNull
    public final LinearLayout optionAddButtonsLl;

    @NonNull
    public final ImageButton optionBlueDecIb;

    @NonNull
    public final ImageButton optionBlueIncIb;

    @NonNull
    public final FrameLayout optionClickFl;

    @NonNull
    public final TextView optionCountTv;

    /**
     * Same object as rootView and getRoot(). bind fills it by casting the root, not by looking up
     * an id.
     */
    @NonNull
    public final ConstraintLayout optionRoot;

    @NonNull
    public final TwoStyleTextView optionTextTsTv;

    private ViewProductOptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton optionAddButtonIb, @NonNull LinearLayout optionAddButtonsLl,
            @NonNull ImageButton optionBlueDecIb, @NonNull ImageButton optionBlueIncIb,
            @NonNull FrameLayout optionClickFl, @NonNull TextView optionCountTv,
            @NonNull ConstraintLayout optionRoot, @NonNull TwoStyleTextView optionTextTsTv) {
        this.rootView = rootView;
        this.optionAddButtonIb = optionAddButtonIb;
        this.optionAddButtonsLl = optionAddButtonsLl;
        this.optionBlueDecIb = optionBlueDecIb;
        this.optionBlueIncIb = optionBlueIncIb;
        this.optionClickFl = optionClickFl;
        this.optionCountTv = optionCountTv;
        this.optionRoot = optionRoot;
        this.optionTextTsTv = optionTextTsTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ViewProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always receives false for attaching. The root is therefore built with layout
     * params from parent but stays detached, and it is attached afterwards by addView only if
     * asked. A true attachToParent needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static ViewProductOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_product_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first writes its id into id. When a lookup returns null, the break leaves id
     * naming that view, and the code after the block reports it. A view found under the right id
     * but with a different class than its field fails with ClassCastException instead of this
     * message.
     */
    @NonNull
    public static ViewProductOptionBinding bind(@NonNull View rootView) {
        int id;
        // Only reaching the return at the end of this block avoids the exception. Every break
        // jumps straight to the error path below it.
        missingId: {
            id = R.id.optionAddButtonIb;
            ImageButton optionAddButtonIb = ViewBindings.findChildViewById(rootView, id);
            if (optionAddButtonIb == null) {
                break missingId;
            }

            id = R.id.optionAddButtonsLl;
            LinearLayout optionAddButtonsLl = ViewBindings.findChildViewById(rootView, id);
            if (optionAddButtonsLl == null) {
                break missingId;
            }

            id = R.id.optionBlueDecIb;
            ImageButton optionBlueDecIb = ViewBindings.findChildViewById(rootView, id);
            if (optionBlueDecIb == null) {
                break missingId;
            }

            id = R.id.optionBlueIncIb;
            ImageButton optionBlueIncIb = ViewBindings.findChildViewById(rootView, id);
            if (optionBlueIncIb == null) {
                break missingId;
            }

            id = R.id.optionClickFl;
            FrameLayout optionClickFl = ViewBindings.findChildViewById(rootView, id);
            if (optionClickFl == null) {
                break missingId;
            }

            id = R.id.optionCountTv;
            TextView optionCountTv = ViewBindings.findChildViewById(rootView, id);
            if (optionCountTv == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A rootView that is not a ConstraintLayout
            // throws ClassCastException here, after the six earlier lookups have succeeded.
            ConstraintLayout optionRoot = (ConstraintLayout) rootView;

            id = R.id.optionTextTsTv;
            TwoStyleTextView optionTextTsTv = ViewBindings.findChildViewById(rootView, id);
            if (optionTextTsTv == null) {
                break missingId;
            }

            return new ViewProductOptionBinding((ConstraintLayout) rootView, optionAddButtonIb,
                    optionAddButtonsLl, optionBlueDecIb, optionBlueIncIb, optionClickFl,
                    optionCountTv, optionRoot, optionTextTsTv);
        }
        // Example: if optionCountTv is absent, id still holds R.id.optionCountTv. getResourceName
        // turns it into its full package:id/name form, and the exception message ends with that
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
