/*
 * Contract for saving a hybrid smart list response for a QuadeNex and loading it back with that
 * same QuadeNex.
 */
package app.hybrid.smartlists;

import app.background.HybridSmartListApiClient.HybridSmartListResponse;
import app.almetec.QuadeNex;

public interface HybridResponseStore {

    void save(QuadeNex quadeNex, HybridSmartListResponse response);

    HybridSmartListResponse load(QuadeNex quadeNex);
}
