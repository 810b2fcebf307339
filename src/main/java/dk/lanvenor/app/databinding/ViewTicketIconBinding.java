/*
 * Holds typed references to the views of the view_ticket_icon layout, whose root is a FrameLayout.
 * inflate builds the view tree from the resource and hands its root to bind. bind looks up eleven
 * children by id in a fixed order, reuses the root as rootFl, and passes all twelve to the private
 * constructor. If any id is absent, bind throws instead of returning a partial binding, so every
 * field of a returned binding is set.
 */
package dk.lanvenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.lanvenor.app.R;

public final class ViewTicketIconBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconBicycleAddon;

    @NonNull
    public final ImageView iconCitypass;

    @NonNull
    public final ImageView iconCommuter;

    @NonNull
    public final ImageView iconCommuter20;

    @NonNull
    public final ImageView iconDSB1Addon;

    @NonNull
    public final ImageView iconEvent;

    @NonNull
    public final TextView iconRelationTicket;

    @NonNull
    public final ImageView iconZoneAddon;

    @NonNull
    public final TextView iconZoneTicket;

    /**
     * Same FrameLayout as rootView. It is a public field, while rootView stays private behind
     * getRoot().
     */
    @NonNull
    public final FrameLayout rootFl;

    @NonNull
    public final ImageView ticketDemoIv;

    @NonNull
    public final TextView zonesCommuter;

    /**
     * Private, so a binding only comes from bind. The argument order must match the call at the
     * end of bind: many neighbouring parameters share the ImageView or TextView type, so a swap
     * would still compile and silently mix up views.
     */
    private ViewTicketIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconBicycleAddon,
            @NonNull ImageView iconCitypass, @NonNull ImageView iconCommuter,
            @NonNull ImageView iconCommuter20, @NonNull ImageView iconDSB1Addon,
            @NonNull ImageView iconEvent, @NonNull TextView iconRelationTicket,
            @NonNull ImageView iconZoneAddon, @NonNull TextView iconZoneTicket,
            @NonNull FrameLayout rootFl, @NonNull ImageView ticketDemoIv,
            @NonNull TextView zonesCommuter) {
        this.rootView = rootView;
        this.iconBicycleAddon = iconBicycleAddon;
        this.iconCitypass = iconCitypass;
        this.iconCommuter = iconCommuter;
        this.iconCommuter20 = iconCommuter20;
        this.iconDSB1Addon = iconDSB1Addon;
        this.iconEvent = iconEvent;
        this.iconRelationTicket = iconRelationTicket;
        this.iconZoneAddon = iconZoneAddon;
        this.iconZoneTicket = iconZoneTicket;
        this.rootFl = rootFl;
        this.ticketDemoIv = ticketDemoIv;
        this.zonesCommuter = zonesCommuter;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTicketIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate with no parent and no attaching. The returned root has no layout
        // params from any container.
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater in every case, so bind always runs on the layout's own root.
     * Attaching is done by addView only when attachToParent is true. A true flag with a null
     * parent fails at addView.
     */
    @NonNull
    public static ViewTicketIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ticket_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child with ViewBindings.findChildViewById, recording its id first. The first
     * null ends the labeled block, and the id left behind names the missing view. Lookups run in
     * the order below, so when two views are absent only the earlier one is reported.
     */
    @NonNull
    public static ViewTicketIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iconBicycleAddon;
            ImageView iconBicycleAddon = ViewBindings.findChildViewById(rootView, id);
            if (iconBicycleAddon == null) {
                break missingId;
            }

            id = R.id.iconCitypass;
            ImageView iconCitypass = ViewBindings.findChildViewById(rootView, id);
            if (iconCitypass == null) {
                break missingId;
            }

            id = R.id.iconCommuter;
            ImageView iconCommuter = ViewBindings.findChildViewById(rootView, id);
            if (iconCommuter == null) {
                break missingId;
            }

            id = R.id.iconCommuter20;
            ImageView iconCommuter20 = ViewBindings.findChildViewById(rootView, id);
            if (iconCommuter20 == null) {
                break missingId;
            }

            id = R.id.iconDSB1Addon;
            ImageView iconDSB1Addon = ViewBindings.findChildViewById(rootView, id);
            if (iconDSB1Addon == null) {
                break missingId;
            }

            id = R.id.iconEvent;
            ImageView iconEvent = ViewBindings.findChildViewById(rootView, id);
            if (iconEvent == null) {
                break missingId;
            }

            id = R.id.iconRelationTicket;
            TextView iconRelationTicket = ViewBindings.findChildViewById(rootView, id);
            if (iconRelationTicket == null) {
                break missingId;
            }

            id = R.id.iconZoneAddon;
            ImageView iconZoneAddon = ViewBindings.findChildViewById(rootView, id);
            if (iconZoneAddon == null) {
                break missingId;
            }

            id = R.id.iconZoneTicket;
            TextView iconZoneTicket = ViewBindings.findChildViewById(rootView, id);
            if (iconZoneTicket == null) {
                break missingId;
            }

            // Cast instead of looked up, because the root itself fills this field. A root that is
            // not a FrameLayout fails here with ClassCastException.
            FrameLayout rootFl = (FrameLayout) rootView;

            id = R.id.ticketDemoIv;
            ImageView ticketDemoIv = ViewBindings.findChildViewById(rootView, id);
            if (ticketDemoIv == null) {
                break missingId;
            }

            id = R.id.zonesCommuter;
            TextView zonesCommuter = ViewBindings.findChildViewById(rootView, id);
            if (zonesCommuter == null) {
                break missingId;
            }

            // rootView is cast again for the first argument, giving the same object as rootFl.
            return new ViewTicketIconBinding((FrameLayout) rootView, iconBicycleAddon, iconCitypass,
                    iconCommuter, iconCommuter20, iconDSB1Addon, iconEvent, iconRelationTicket,
                    iconZoneAddon, iconZoneTicket, rootFl, ticketDemoIv, zonesCommuter);
        }
        // Example: with ticketDemoIv absent, id is R.id.ticketDemoIv at the break, and the message
        // ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
