/*
 * Binds the view_zone_tv layout, a FrameLayout root holding one TextView, zTv. inflate builds the
 * tree, and bind finds zTv by id, throwing when it is absent.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ViewZoneTvBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView zTv;

    private ViewZoneTvBinding(@NonNull FrameLayout rootView, @NonNull TextView zTv) {
        this.rootView = rootView;
        this.zTv = zTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewZoneTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached in every case, so the returned view is the layout's root. When
     * attachToParent is true, parent must be non-null for addView.
     */
    @NonNull
    public static ViewZoneTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_zone_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewZoneTvBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches the children of rootView, so a root that itself carried
            // this id would not satisfy the lookup.
            id = R.id.zTv;
            TextView zTv = ViewBindings.findChildViewById(rootView, id);
            if (zTv == null) {
                break missingId;
            }

            // The root is cast only after zTv is found, so a missing zTv is reported before a
            // wrong root type would be.
            return new ViewZoneTvBinding((FrameLayout) rootView, zTv);
        }
        // zTv is the only lookup, so this message always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
