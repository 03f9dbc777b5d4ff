package com.selratia.base.notifications.system;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * What the reassignment notifier does with a appointment reassignment error that it posts no
 * notification for; handleReassignmentErrors never hands it one, so it does nothing.
 */
public final class AppointmentErrorHandler extends Lambda implements Function1 {

    public final ReassignmentNotifier notifier;

    public AppointmentErrorHandler(ReassignmentNotifier notifier) {
        super(1);
        this.notifier = notifier;
    }

    @Override
    public final Object invoke(Object error) {
        return Unit.INSTANCE;
    }
}
