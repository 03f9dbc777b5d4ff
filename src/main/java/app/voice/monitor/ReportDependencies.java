package app.voice.monitor;

import com.google.common.collect.Multimap;

/**
 * The call monitor's diagnostics: the categories a call entry is filed under and the report of one
 * detector (CallMonitorReportFactory's per-detector results, built by CallbackDispatcher kind 17).
 */
public final class ReportDependencies {

    public enum Category {
        UNDETECTED,
        DUPLICATED,
        MISSING_FROM_CALL_LOG,
        UNMATCHED,
        DISCARDED_DUE_TO_DONT_LOG_FLAG
    }

    /** One detector's result: the number of matched entries and the entries filed by category. */
    public static final class DetectorReport {
        public final int total;
        public final Multimap categories;

        public DetectorReport(int total, Multimap categories) {
            this.total = total;
            this.categories = categories;
        }
    }
}
