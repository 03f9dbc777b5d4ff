/*
 * Inflates the generic notification row and keeps its title, subtitle, time and icon views for
 * code that fills them in. Once the icon view is found, its background is cleared.
 */
package app.notifications5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.util.LayoutHolder;

public final class GenericNotificationViewHolder extends LayoutHolder {

    public TextView titleView;
    public ImageView iconView;
    public TextView subtitleView;
    public TextView timeView;

    @Override
    public final int getLayoutId() {
        return R.layout.item_notification_generic;
    }

    @Override
    public final void bindView(View view) {
        View title = view.findViewById(R.id.notification_title);
        this.titleView = (TextView) title;
        View subtitle = view.findViewById(R.id.notification_subtitle);
        this.subtitleView = (TextView) subtitle;
        View time = view.findViewById(R.id.notification_time);
        this.timeView = (TextView) time;
        View icon = view.findViewById(R.id.notification_icon);
        ImageView iconImage = (ImageView) icon;
        this.iconView = iconImage;
        // With the background removed, only the image content shows, so any background the layout
        // gives the icon is dropped for rows built by this holder.
        iconImage.setBackground(null);
    }

    public GenericNotificationViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(layoutInflater, viewGroup);
    }
}
