package com.selratia.base.ui.details.leads;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Formats a lead for the lead screen from the activity's resources. No caller uses a member beyond
 * the constructor.
 */
public final class LeadFormatter {
    public final Resources resources;
    public final Activity activity;

    public LeadFormatter(Resources resources, Activity activity) {
        this.resources = resources;
        this.activity = activity;
    }
}
