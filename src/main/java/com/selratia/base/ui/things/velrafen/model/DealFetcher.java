/*
 * Declares one method that streams a deal wrapped in an optional.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.util.Optional;
import rx.Observable;

public interface DealFetcher {
    Observable<Optional<Deal>> fetchDeal();
}
