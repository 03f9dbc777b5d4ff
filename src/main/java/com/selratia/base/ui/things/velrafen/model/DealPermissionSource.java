/*
 * Contract for a stream telling whether the edited item may be written.
 */
package com.selratia.base.ui.things.velrafen.model;

import rx.Observable;

public interface DealPermissionSource {
    Observable<Boolean> isWritable();
}
