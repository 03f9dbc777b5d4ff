/*
 * Wraps one target object and serves two jobs. reportError turns an error Bundle with an empty
 * origin into an "_err" event on AppMeasurementEvents. log maps a numeric level plus two flags to
 * one of the AnalyticsLogger sinks, then picks the sink call by how many arguments came in. The
 * target is cast per method, so it must be an AppMeasurementEvents for reportError and an
 * EventDispatcher for log.
 */
package app.measurement;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import util.ObjectUtils;

import java.util.List;

public final class InternalEventLogger implements EventSink {
    public final Object target;

    public InternalEventLogger(Object object) {
        this.target = object;
    }

    /**
     * Stores the service's application context rather than the Service itself; both the Service
     * and the returned context are null-checked.
     */
    public InternalEventLogger(Service service) {
        ObjectUtils.checkNotNull(service);
        Context applicationContext = service.getApplicationContext();
        ObjectUtils.checkNotNull(applicationContext);
        this.target = applicationContext;
    }

    @Override
    public void reportError(Bundle bundle, String str)
    {
        AppMeasurementEvents events;
        boolean isEmpty;
        isEmpty = TextUtils.isEmpty(str);
        // The cast comes before the string check, so a target of the wrong type fails with
        // ClassCastException even when str is not empty.
        events = (AppMeasurementEvents)target;
        if(!isEmpty)
        {
            // Only a null or empty str gets past this check; TextUtils.isEmpty treats both alike.
            throw new IllegalStateException("Unexpected call on client side");
        }
        events.measurement.clock.getClass();
        // Logged with origin "auto", both flags true, and the current wall-clock time in
        // milliseconds.
        events.logInternalEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    public void log(int level, String level2, List log, boolean startTime, boolean endTime) {
        LogLevelSink sink;
        // Levels are 1-based: 1 is debug, 2 an error sink, 4 verbose and 5 a warning sink; 3 and
        // any other value, including 0 or 6, fall to info. For levels 2 and 5, startTime is tested
        // before endTime.
        switch (level - 1) {
            case 0: {
                AnalyticsLogger logger = ((EventDispatcher) target).measurement.logger;
                AppMeasurementImpl.checkInitialized(logger);
                sink = logger.debug;
                break;
            }
            case 1:
                // Level 2: startTime picks serviceError, otherwise endTime picks error, otherwise
                // internalError.
                if (!startTime) {
                    if (!endTime) {
                        AnalyticsLogger logger = ((EventDispatcher) target).measurement.logger;
                        AppMeasurementImpl.checkInitialized(logger);
                        sink = logger.internalError;
                        break;
                    } else {
                        AnalyticsLogger logger = ((EventDispatcher) target).measurement.logger;
                        AppMeasurementImpl.checkInitialized(logger);
                        sink = logger.error;
                        break;
                    }
                } else {
                    AnalyticsLogger logger = ((EventDispatcher) target).measurement.logger;
                    AppMeasurementImpl.checkInitialized(logger);
                    sink = logger.serviceError;
                    break;
                }
            case 2:
            default: {
                AnalyticsLogger logger = ((EventDispatcher) target).measurement.logger;
                AppMeasurementImpl.checkInitialized(logger);
                sink = logger.info;
                break;
            }
            case 3: {
                AnalyticsLogger logger = ((EventDispatcher) target).measurement.logger;
                AppMeasurementImpl.checkInitialized(logger);
                sink = logger.verbose;
                break;
            }
            case 4:
                // Example: level 5 with startTime false and endTime true skips serviceWarning and
                // internalWarning and lands on warning.
                if (startTime) {
                    AnalyticsLogger logger = ((EventDispatcher) target).measurement.logger;
                    AppMeasurementImpl.checkInitialized(logger);
                    sink = logger.serviceWarning;
                    break;
                } else if (!endTime) {
                    AnalyticsLogger logger = ((EventDispatcher) target).measurement.logger;
                    AppMeasurementImpl.checkInitialized(logger);
                    sink = logger.internalWarning;
                    break;
                } else {
                    AnalyticsLogger logger = ((EventDispatcher) target).measurement.logger;
                    AppMeasurementImpl.checkInitialized(logger);
                    sink = logger.warning;
                    break;
                }
        }
        // When arguments exist, level2 is passed second, after the first element: with the list
        // [a, b] the call is logWithTwoArgs(a, level2, b). More than three elements log the
        // message alone and drop every argument, and a null list throws NullPointerException here.
        int size = log.size();
        switch (size) {
            case 0:
                sink.log(level2);
                return;
            case 1:
                sink.logWithArg(log.get(0), level2);
                return;
            case 2:
                sink.logWithTwoArgs(log.get(0), level2, log.get(1));
                return;
            case 3:
                sink.logWithThreeArgs(log.get(0), level2, log.get(1), log.get(2));
                return;
            default:
                sink.log(level2);
                return;
        }

    }
}
