/*
 * Predicate on activity types. It passes every type when visits are enabled in the cached account
 * preferences, and otherwise rejects the lead, contact and deal visit-log types.
 */
package com.selratia.base.feeder.provider;

import com.selratia.base.util.CachedValues;
import com.google.common.base.Predicate;

import java.util.EnumSet;

import app.content.sources.ActivityType;

public final class VisitLogPredicate implements Predicate<ActivityType> {

    public final EnumSet<ActivityType> visitLogTypes = EnumSet.of(ActivityType.LEAD_VISIT_LOG, ActivityType.CONTACT_VISIT_LOG, ActivityType.DEAL_VISIT_LOG);

    @Override
    public final boolean apply(ActivityType input) {
        // The preference is read on every call, so a change takes effect without building a new
        // predicate.
        return CachedValues.visitAccountPreferences.get().visitsEnabled || !visitLogTypes.contains(input);
    }
}
