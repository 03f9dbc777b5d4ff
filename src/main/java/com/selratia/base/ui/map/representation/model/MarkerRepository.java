/*
 * Contract for a source that streams lists of labels as an RxJava Observable.
 */
package com.selratia.base.ui.map.representation.model;

import com.selratia.base.api.model.Label;

import java.util.List;

import rx.Observable;

public interface MarkerRepository {
    Observable<List<Label>> observeMarkers();
}
