/*
 * Contract for turning a LocalInsert argument into an rx stream of insert-screen states.
 */
package com.selratia.base.ui.visits.geo.model;

import com.selratia.base.ui.visits.geo.MilaTroMvp;

public interface LocalInsertDataFetcher {
    rx.Observable<MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded> loadLocalInsert(MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert localInsert);
}
