/*
 * Source of a stream of names keyed by a long id.
 */
package com.selratia.base.ui.things.velrafen.model;

import rx.Observable;

public interface NameProvider {
    Observable<String> observeName(long id);
}
