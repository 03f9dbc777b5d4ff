/*
 * Builds the loaded state for the edit-visit screen from the five values that combineLatest passes
 * in MilaTroEditModel. A single shared instance is used, and invoke receives the visit, outcome
 * data, related entity info, creator and note in that order.
 */
package com.selratia.base.ui.visits.geo.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function5;
import com.selratia.base.api.model.User;
import com.selratia.base.api.model.Visit;
import com.selratia.base.ui.visits.VisitNote;
import com.selratia.base.ui.visits.geo.MilaTroMvp;

public final class EditMilaTroDataCombiner extends Lambda<MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded> implements Function5<Visit, MilaTroMvp.Model.TalvaVioData, MilaTroMvp.Model.ModelState.RelatedEntityInfo, User, VisitNote, MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded> {

    /**
     * The int given to Lambda is the function's arity, five here to match Function5.
     */
    public static final EditMilaTroDataCombiner INSTANCE = new EditMilaTroDataCombiner(5);

    public EditMilaTroDataCombiner(int i) {
        super(i);
    }

    @Override
    public final MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded invoke(Visit visit, MilaTroMvp.Model.TalvaVioData outcome, MilaTroMvp.Model.ModelState.RelatedEntityInfo relatedEntity, User creator, VisitNote note) {
        // Only the creator's name and the visit's visitedAt are read from those objects, so a null
        // creator or visit throws a NullPointerException here.
        return new MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded(creator.name, relatedEntity, visit.visitedAt, outcome, note);
    }

}
