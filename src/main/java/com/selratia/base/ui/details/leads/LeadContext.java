package com.selratia.base.ui.details.leads;

import android.app.Activity;
import android.content.res.Resources;

import app.timeformat.FormatterFactory;
import app.timeformat.RuleBasedInstantFormatter;

/**
 * Bundles the resources, the host activity and the time formatters that lead detail actions use.
 */
public final class LeadContext {

    public final Resources resources;

    public final Activity activity;

    public final RuleBasedInstantFormatter activeEmailTimeFormatter;

    public final RuleBasedInstantFormatter completedSequenceTimeFormatter;

    public LeadContext(Resources resources, Activity activity) {
        this.resources = resources;
        this.activity = activity;
        // Both formatters are built once, when the object is built.
        this.activeEmailTimeFormatter = FormatterFactory.engageEmailScheduledText();
        this.completedSequenceTimeFormatter = FormatterFactory.engageCompletedText();
    }
}
