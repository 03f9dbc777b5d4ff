/*
 * Write side for visit outcome records: update applies an edit to an existing local visit, and
 * insert creates a visit and returns its id.
 */
package com.selratia.base.ui.visits.geo.model;

import com.selratia.base.ui.visits.geo.MilaTroMvp;

public interface MilaTroStore {
    void update(MilaTroModelArgsProvider.MilaTroModelArg.LocalEdit localEdit, MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded modelState);

    long insert(MilaTroModelArgsProvider.MilaTroModelArg milaTroModelArg, MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded modelState);
}
