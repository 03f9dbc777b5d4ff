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
public final class MilaTroStateMapper extends Lambda<DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded> implements Function6<Visit, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.TalvaVioData, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.RelatedEntityInfo, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.User, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.MilaTroPermissions, VisitNote, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded>, rx.functions.FuncN<DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded> {
    public MilaTroStateMapper(int i) {
        super(i);
    }

    @Override
    public final DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded invoke(Visit visit, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.TalvaVioData outcome, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.RelatedEntityInfo relatedEntity, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.User user, DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.MilaTroPermissions permissions, VisitNote note) {
        // The visit gives its id, visit time and location verification; the other parts pass through unchanged.
        return new DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded(visit.getId(), user, visit.visitedAt, relatedEntity, visit.repLocationVerificationStatus != null ? new DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.LocationVerificationStatus(Visit.VisitLocationStatus.fromCode(visit.repLocationVerificationStatus), visit.resourceAddress) : null, outcome, note, permissions);
    }

    /**
     * The six parts in the order of the combined list.
     */
    @Override
    public final DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded call(Object... parts) {
        return invoke((Visit) parts[0], (DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.TalvaVioData) parts[1], (DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.RelatedEntityInfo) parts[2], (DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.User) parts[3], (DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.MilaTroPermissions) parts[4], (VisitNote) parts[5]);
    }
}
