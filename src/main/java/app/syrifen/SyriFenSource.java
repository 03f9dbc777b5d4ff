/*
 * Contract for observing the list of hybrid ids that PaginatedCardLoader pages through for a
 * QuadeNex.
 */
package app.syrifen;

import rx.Observable;

import com.selratia.base.telderen.HybridId;

import java.util.List;

import app.almetec.QuadeNex;

public interface SyriFenSource {
    public Observable<List<HybridId>> loadSyriFen(QuadeNex quadeNex);
}
