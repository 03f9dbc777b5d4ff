/*
 * Contract that takes a list of attributes and returns a stream of filtered attribute lists.
 */
package app.filters4;

import app.attributes2.AttributeSupport;

import rx.Observable;

import java.util.List;

public interface AttributeFilter {
    Observable<List<AttributeSupport>> filter(List<? extends AttributeSupport> list);
}
