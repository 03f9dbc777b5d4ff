/*
 * Caches a section header's title, icon and dismiss views between rebinds.
 */
package app.notificationcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SectionHeaderHolder {
    TextView titleView;
    ImageView iconView;
    View dismissView;

}
