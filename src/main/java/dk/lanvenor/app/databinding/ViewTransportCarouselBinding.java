/*
 * Binds the view_transport_carousel layout by inflating it straight into a caller-supplied parent
 * and then binding that parent. The parent itself serves as the root, and only carouselLayout is
 * looked up.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ViewTransportCarouselBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout carouselLayout;

    private ViewTransportCarouselBinding(@NonNull View rootView,
            @NonNull LinearLayout carouselLayout) {
        this.rootView = rootView;
        this.carouselLayout = carouselLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTransportCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked at runtime despite @NonNull, because the layout is added into parent and the
        // binding is built from it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a parent and no attach flag adds the layout's views to parent. bind then
        // searches parent, not the view this call returns.
        inflater.inflate(R.layout.view_transport_carousel, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewTransportCarouselBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.carouselLayout;
            LinearLayout carouselLayout = ViewBindings.findChildViewById(rootView, id);
            if (carouselLayout == null) {
                break missingId;
            }

            // rootView is kept as a plain View, so getRoot() returns whatever container was passed
            // in.
            return new ViewTransportCarouselBinding(rootView, carouselLayout);
        }
        // carouselLayout is the only id looked up, so this message always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
