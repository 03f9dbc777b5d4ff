package com.selratia.base.ui.map.representation.model;

import app.geo.map.ViewPortInfo;
import rx.Observable;

/**
 * Turns a stream of viewport changes into a stream of EntityTypeSpecs.
 */
public interface EntityTypeSpecsSource {
    Observable<EntityTypeSpecs> observeSpecs(Observable<ViewPortInfo> observable);
}
