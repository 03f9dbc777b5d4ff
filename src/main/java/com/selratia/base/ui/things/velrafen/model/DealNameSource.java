/*
 * Declares one method that returns an RxJava observable of strings for a deal local id.
 */
package com.selratia.base.ui.things.velrafen.model;

public interface DealNameSource {
    rx.Observable<String> loadName(long dealLocalId);
}
