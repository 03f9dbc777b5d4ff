/*
 * Reports that a list was opened in a chosen representation: it takes the working list and its
 * current representation from the state, builds a ListOpenedEvent from both and passes it with the
 * navigator's activity to the interactions reporter. It changes no state and returns Unit.
 */
package app.working;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.api.model.WorkingList;

import app.analytics.events.ListOpenedEvent;
import app.working.representation.ListDataSource;
import app.working.representation.RepresentationState;

public final class RepresentationSelectedHandler extends Lambda<Unit> implements Function1<RepresentationState.WorkingListWithRepresentations, Unit> {
    public final EmailTemplateOptions $options;

    public RepresentationSelectedHandler(EmailTemplateOptions emailTemplateOptions) {
        super(1);
        this.$options = emailTemplateOptions;
    }

    @Override
    public final Unit invoke(RepresentationState.WorkingListWithRepresentations workingListWithRepresentations) {
        WorkingList workingList = workingListWithRepresentations.workingList;
        ObleTorNavigator obleTorNavigator = this.$options.obleTorNavigator;
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        ListDataSource listDataSource = workingListWithRepresentations.representation;
        // Both values must be non-null; a null list or representation throws before any event is
        // built or reported.
        Intrinsics.checkNotNullParameter(listDataSource, "representation");
        ListOpenedEvent event = new ListOpenedEvent(workingList, listDataSource);
        obleTorNavigator.interactions.buildActivityUiReport(obleTorNavigator.activity, event);
        return Unit.INSTANCE;
    }
}
