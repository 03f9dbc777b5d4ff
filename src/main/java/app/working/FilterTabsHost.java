/*
 * Routes ObleTorEvent values to the presenter. A transition is applied through onTransition and
 * then shown, a refresh is applied and followed by the location-field empty state, and Reset is
 * forwarded as a ResetEvent on the event sink. Any other event leaves everything unchanged.
 */
package app.working;

import app.working.representation.RepresentationTransition;
import app.working.representation.WorkingListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterTabsHost extends Lambda implements Function1 {

    public final EmailTemplateOptions presenter;

    public FilterTabsHost(EmailTemplateOptions emailTemplateOptions) {
        super(1);
        this.presenter = emailTemplateOptions;
    }

    @Override
    public final Object invoke(Object obj) {
        ObleTorEvent obleTorEvent = (ObleTorEvent) obj;
        Intrinsics.checkNotNullParameter(obleTorEvent, "it");
        boolean isTransition = obleTorEvent instanceof ObleTorEvent.Transition;
        EmailTemplateOptions emailTemplateOptions = this.presenter;
        WorkingListView workingListView = emailTemplateOptions.view;
        if (isTransition) {
            RepresentationTransition representationTransition = ((ObleTorEvent.Transition) obleTorEvent).transition;
            // In both the transition and refresh branches, onTransition runs before the view is
            // updated.
            EmailTemplateOptions.onTransition(emailTemplateOptions, representationTransition);
            workingListView.showRepresentation(representationTransition);
        } else if (obleTorEvent instanceof ObleTorEvent.Refresh) {
            EmailTemplateOptions.onTransition(emailTemplateOptions, ((ObleTorEvent.Refresh) obleTorEvent).transition);
            workingListView.showLocationFieldEmptyState();
        } else if (obleTorEvent.equals(ObleTorEvent.Reset.INSTANCE)) {
            emailTemplateOptions.eventSink.onNext(WorkingUiEvent.ResetEvent.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
