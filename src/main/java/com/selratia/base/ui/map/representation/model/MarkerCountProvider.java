/*
 * Gives marker counts for a viewport as streams of integers, one for the visible count and one for
 * the total count.
 */
package com.selratia.base.ui.map.representation.model;

import rx.Observable;

import app.geo.map.ViewPortInfo;

public interface MarkerCountProvider {
    Observable<Integer> getVisibleCount(ViewPortInfo viewPortInfo);

    Observable<Integer> getTotalCount(ViewPortInfo viewPortInfo);
}
