package dk.lanvenor.app.features.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ticket's zone list (fragment_ticket's ticketZonesLl): the FlowLayout under the name its
 * layout and binding use.
 */
public class FlowLayoutOrg extends FlowLayout {

    public FlowLayoutOrg(Context context) {
        super(context);
    }

    public FlowLayoutOrg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
