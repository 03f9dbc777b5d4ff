package lambdas;

import app.calllog.CallTag;
import app.voice.monitor.ReportDependencies;
import com.google.common.base.Predicate;

/**
 * The call monitor's filters: kind 6 keeps the active call detectors, kind 7 the detector reports
 * that filed any call under a category.
 */
public final class CallMonitorPredicate implements Predicate {

    public final int kind;

    public CallMonitorPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean apply(Object obj) {
        if (this.kind == 6) {
            return ((CallTag.CallDetector) obj).mIsActive;
        }
        return !((ReportDependencies.DetectorReport) obj).categories.isEmpty();
    }
}
