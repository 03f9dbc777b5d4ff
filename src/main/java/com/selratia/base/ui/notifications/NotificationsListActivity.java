/*
 * Screen for the notification center: it sets its title, asks for an up arrow, and hands the base
 * activity a new NotificationCenterFragment to host.
 */
package com.selratia.base.ui.notifications;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;

import app.notifications.HiltBaseActivity;
import app.notifications.NotificationCenterFragment;

public class NotificationsListActivity extends HiltBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.notification_center);
    }

    @Override
    public final boolean showsHomeUp() {
        return true;
    }

    @Override
    public final Fragment createFragment() {
        return new NotificationCenterFragment();
    }
}
