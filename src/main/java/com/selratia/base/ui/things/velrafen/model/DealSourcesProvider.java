/*
 * Declares one method that streams the deal sources as immutable lists.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.google.common.collect.ImmutableList;
import rx.Observable;

public interface DealSourcesProvider {
    Observable<ImmutableList<DealSource>> getDealSources();
}
