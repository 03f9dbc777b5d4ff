/*
 * Inflates the same generic row layout as the base holder and stores its title, subtitle, time and
 * icon views for later filling. Unlike GenericNotificationViewHolder, it leaves the icon's
 * background as the layout sets it.
 */
package app.notifications5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.util.LayoutHolder;

public final class PlainNotificationViewHolder extends LayoutHolder {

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
        // The icon is only cast and stored, and nothing here changes how it looks; filling it is
        // left to the caller.
        this.iconView = (ImageView) icon;
    }

    public PlainNotificationViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(layoutInflater, viewGroup);
    }
}
