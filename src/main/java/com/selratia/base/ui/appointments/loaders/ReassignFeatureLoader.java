/*
 * A loader whose result is ReassignFeatureAvailability.hasAppointmentsForOtherUsers, recomputed in
 * loadInBackground on each load. It holds no state besides that dependency.
 */
package com.selratia.base.ui.appointments.loaders;

import androidx.fragment.app.FragmentActivity;

import com.getbase.android.db.loaders.AbstractLoader;

public final class ReassignFeatureLoader extends AbstractLoader<Boolean> {

    public final ReassignFeatureAvailability reassignFeature;

    public ReassignFeatureLoader(FragmentActivity context, ReassignFeatureAvailability reassignFeatureAvailability) {
        super(context);
        this.reassignFeature = reassignFeatureAvailability;
    }

    @Override
    public final Boolean loadInBackground() {
        return reassignFeature.hasAppointmentsForOtherUsers();
    }
}
