package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.edit.model.FormEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The lead being converted is gone: the conversion form has nothing to show.
 */
public final class LeadEventMapper extends Lambda implements Function1 {
    public static final LeadEventMapper INSTANCE = new LeadEventMapper();

    public LeadEventMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object absentLead) {
        return FormEvent.Empty.INSTANCE;
    }
}
