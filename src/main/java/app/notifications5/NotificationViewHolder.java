/*
 * Builds the default notification row. bindView collects the shared child views, gives the unseen
 * marker an accent circle drawable and then calls the bindExtraViews hook. bind runs the
 * notification through the text visitor and writes the result into the row. The formatter and
 * context come from the parent's context in the constructor and are reused on every bind;
 * subclasses change the layout through getLayoutId.
 */
package app.notifications5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.notifications.AccentCircleDrawable;

import com.selratia.base.R;
import com.selratia.base.notifications.NotificationTextFactory;
import com.selratia.base.notifications.NotificationText;
import com.selratia.base.util.LayoutHolder;

import mentions.MentionResolver;

import notifications.model.BaseNotification;

/**
 * Base row holder: text comes from running the notification through the NotificationTextFactory
 * visitor, and subclasses add views through bindExtraViews.
 */
public class NotificationViewHolder<T extends BaseNotification> extends LayoutHolder {

    public ImageView iconView;
    public TextView subtitleView;
    public TextView titleView;
    public TextView tertiaryTitleView;
    public TextView timeView;
    public ImageView unseenView;
    /**
     * The visitor is built with the mention resolver, and bind casts whatever accept returns to
     * NotificationText.
     */
    public final NotificationTextFactory formatter;
    public final Context context;

    @Override
    public int getLayoutId() {
        return R.layout.item_notification_generic;
    }

    @Override
    public final void bindView(View view) {
        titleView = view.findViewById(R.id.notification_title);
        subtitleView = view.findViewById(R.id.notification_subtitle);
        tertiaryTitleView = view.findViewById(R.id.notification_tertiary_title);
        timeView = view.findViewById(R.id.notification_time);
        unseenView = view.findViewById(R.id.notification_unseen);
        iconView = view.findViewById(R.id.notification_icon);
        unseenView.setImageDrawable(new AccentCircleDrawable(view.getResources()));
        // This runs after every shared view field is assigned, so overrides can read those fields.
        bindExtraViews(view);
    }

    public void bindExtraViews(View view) {}

    public void bind(final T notification) {
        final NotificationText text = (NotificationText) notification.accept(formatter);
        titleView.setText(text.title);
        // The body goes to the tertiary title view, and this method leaves the subtitle and time
        // views unchanged.
        tertiaryTitleView.setText(text.body);

        // Layouts without a notification_icon view give a null iconView, which this check skips.
        if (iconView != null) {
            iconView.setImageResource(text.icon);
        }
    }

    public NotificationViewHolder(ViewGroup viewGroup, LayoutInflater layoutInflater, final MentionResolver mentionResolver) {
        super(layoutInflater, viewGroup);
        context = viewGroup.getContext();
        formatter = new NotificationTextFactory(context, mentionResolver);
    }
}
