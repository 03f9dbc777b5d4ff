package app.loaders;

import com.selratia.base.api.model.Visit;
import com.selratia.base.ui.visits.VisitNote;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Lambda;

/**
 * Combines the six loaded parts into a single MilaTroDataLoaded state. Because the arguments are
 * passed in declaration order, they must line up with the constructor's parameter order.
 */
public final class MilaTroStateMapper extends Lambda<DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded> implements Function6<Visit, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.TalvaVioData, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.RelatedEntityInfo, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.User, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.MilaTroPermissions, VisitNote, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded> {
    public MilaTroStateMapper(int i) {
        super(i);
    }

    @Override
    public final DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded invoke(Visit visit, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.TalvaVioData outcome, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.RelatedEntityInfo relatedEntity, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.User user, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.MilaTroPermissions permissions, VisitNote note) {
        // Each argument is passed through unchanged, with no null checks.
        return new DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded(visit, outcome, relatedEntity, user, permissions, note);
    }


}
