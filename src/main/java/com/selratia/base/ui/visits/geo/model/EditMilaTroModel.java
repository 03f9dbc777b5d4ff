/*
 * Loads the edit screen's state for an existing local visit, as an Observable.
 */
package com.selratia.base.ui.visits.geo.model;

import com.selratia.base.ui.visits.geo.MilaTroMvp;

import rx.Observable;

public interface EditMilaTroModel {
    Observable<MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded> loadLocalEdit(MilaTroModelArgsProvider.MilaTroModelArg.LocalEdit arg);
}
