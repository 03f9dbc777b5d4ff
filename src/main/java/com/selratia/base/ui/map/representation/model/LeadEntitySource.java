/*
 * Declares a single stream of HybridContext items for lead entities.
 */
package com.selratia.base.ui.map.representation.model;

import app.almetec.HybridContext;

public interface LeadEntitySource {
    rx.Observable<HybridContext> observeItems();
}
