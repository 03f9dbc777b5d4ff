package app.dataset;

import app.almetec.QuadeNex;
import rx.Observable;

/**
 * Resolves the mode, and so the card source, for a data set spec; the mode may change over time.
 */
public interface QuadeNexResolver {
    Observable<DataSetMode> resolveMode(QuadeNex quadeNex);
}
