/*
 * Turns the running estimate of a single shared BandwidthEstimator into a coarse quality level. A
 * lazily created singleton holds the estimator, the current level and a listener list. getQuality
 * reads the estimate and buckets it by fixed thresholds.
 */
package network.quality;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class NetworkQualityMonitor {
    /**
     * Initialization-on-demand holder: the JVM builds the instance once, the first time Holder is
     * touched. Class initialization makes the fields set here visible to every thread.
     */
    public static final class Holder {
        public static final NetworkQualityMonitor instance;

        static {
            NetworkQualityMonitor monitor = new NetworkQualityMonitor();
            monitor.estimator = new BandwidthEstimator();
            monitor.initialized = false;
            monitor.currentQuality = new AtomicReference<>(QualityLevel.UNKNOWN);
            monitor.listeners = new ArrayList<>();
            instance = monitor;
        }
    }

    public BandwidthEstimator estimator;
    public AtomicReference<QualityLevel> lastQuality;
    public int retryCount;
    public AtomicReference<QualityLevel> currentQuality;

    public ArrayList<Listener> listeners;
    public volatile boolean initialized;

    public interface Listener {
        void onQualityChanged();
    }

    /**
     * Synchronized on the monitor. It falls back to UNKNOWN when there is no estimator.
     */
    public synchronized QualityLevel getQuality() {
        BandwidthEstimator bandwidthEstimator = this.estimator;
        if (bandwidthEstimator == null) {
            return QualityLevel.UNKNOWN;
        }
        double bandwidth = bandwidthEstimator.bandwidth;
        // The estimator starts at -1 until its first sample arrives, and that value shows as
        // UNKNOWN.
        if (bandwidth < 0.0d) {
            return QualityLevel.UNKNOWN;
        }
        // Each threshold is an exclusive upper bound. For example, 149.9 is POOR, 150 and 549 are
        // MODERATE, 550 is GOOD, and 2000 is EXCELLENT.
        return bandwidth < 150.0d ? QualityLevel.POOR : bandwidth < 550.0d ? QualityLevel.MODERATE : bandwidth < 2000.0d ? QualityLevel.GOOD : QualityLevel.EXCELLENT;
    }
}
