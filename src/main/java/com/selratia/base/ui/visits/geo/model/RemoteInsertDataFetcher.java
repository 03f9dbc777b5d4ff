/*
 * Contract for turning a RemoteInsert argument into an rx stream of insert-screen states.
 */
package com.selratia.base.ui.visits.geo.model;

import com.selratia.base.ui.visits.geo.MilaTroMvp;

public interface RemoteInsertDataFetcher {
    rx.Observable<MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded> loadRemoteInsert(MilaTroModelArgsProvider.MilaTroModelArg.RemoteInsert remoteInsert);
}
