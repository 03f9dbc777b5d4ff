/*
 * Turns each call-log change callback into a stored CallEvent of kind CALL_LOG_CHANGE and inserts
 * it into the store it was given.
 */
package app.calllog;

import org.joda.time.Instant;

public final class CallLogChangeNotifier implements CallLogListener {

    public final HealthCheckStore eventBus;

    public CallLogChangeNotifier(HealthCheckStore eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void onCallLogChanged() {
        CallEvent event = new CallEvent();
        event.kind = CallEvent.CallEventKind.CALL_LOG_CHANGE;
        // The timestamp records when the notification arrived, not the date of any call.
        event.timestamp = new Instant();
        eventBus.insert(event);
    }
}
