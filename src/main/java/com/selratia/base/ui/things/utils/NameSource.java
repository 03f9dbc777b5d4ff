/*
 * Contract for turning a HybridId into an Observable stream of names.
 */
package com.selratia.base.ui.things.utils;

import rx.Observable;
import com.selratia.base.telderen.HybridId;

public interface NameSource {
    Observable<String> nameFor(HybridId id);
}
