/*
 * Connects AgendaMapFragment's three view fields to views in an inflated layout and clears them
 * again on unbind, in the ButterKnife binder style.
 */
package com.selratia.base.ui.appointments.map;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.selratia.base.R;

public final class AgendaMapFragment_ViewBinding implements Unbinder {
    public AgendaMapFragment target;

    public AgendaMapFragment_ViewBinding(AgendaMapFragment target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent from source, so a layout missing any of
        // these views fails at bind time, not on first use.
        target.cardsPager = Utils.findRequiredViewAsType(source, R.id.cards_pager, "field 'cardsPager'", ViewPager.class);
        target.coordinatorLayout = Utils.castView(Utils.findRequiredView(source, R.id.coordinator, "field 'coordinatorLayout'"), R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.locationFab = Utils.findRequiredView(source, R.id.floating_action_button_locate, "field 'locationFab'");
    }

    @Override
    public final void unbind() {
        AgendaMapFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.cardsPager = null;
            target.coordinatorLayout = null;
            target.locationFab = null;
        }
    }
}
