/*
 * Connects a StatisticsView to its layout: the constructor looks up four required child views by
 * id and assigns them to the target's fields, and unbind clears them again. Butter Knife's
 * findRequired methods fail when an id is missing, so a layout without these views cannot be
 * bound. After unbind, rootView is null, so shouldApply returns false.
 */
package com.selratia.base.ui.map.representation.view.statistics;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratia.base.R;
import com.selratia.base.ui.map.representation.view.MapCardView;

public final class StatisticsView_ViewBinding implements Unbinder {
    public StatisticsView target;

    public StatisticsView_ViewBinding(StatisticsView statisticsView, View view) {
        this.target = statisticsView;
        statisticsView.rootView = Utils.findRequiredViewAsType(view, R.id.statistics_root_view, "field 'rootView'", MapCardView.class);
        statisticsView.primaryDataSection = Utils.findRequiredView(view, R.id.primary_root, "field 'primaryDataSection'");
        statisticsView.secondaryDataSection = Utils.findRequiredView(view, R.id.detail_root, "field 'secondaryDataSection'");
        statisticsView.clickableContainer = Utils.findRequiredView(view, R.id.statistics_clickable_view, "field 'clickableContainer'");
    }

    @Override
    public final void unbind() {
        StatisticsView statisticsView = this.target;
        if (statisticsView == null) {
            // Unbinding twice is rejected because target is cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        statisticsView.rootView = null;
        statisticsView.primaryDataSection = null;
        statisticsView.secondaryDataSection = null;
        statisticsView.clickableContainer = null;
    }
}
