/*
 * Callback that turns a chosen OverviewTab into a navigation event. It maps the tab to the
 * NavigationSection of the same name and pushes a NavigateEvent onto the holder's actions stream.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.today2.AskForReviewActionsHolder;
import app.gallazo.NavigationSection;
import app.gallazo.OverviewTab;
import app.gallazo.GallaZoEvent;

import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

public final class NavigationItemSelector extends Lambda<Unit> implements Function1<OverviewTab, Unit> {

    public final AskForReviewActionsHolder navigationSubject;

    public NavigationItemSelector(AskForReviewActionsHolder navigationSubject) {
        super(1);
        this.navigationSubject = navigationSubject;
    }

    @Override
    public final Unit invoke(OverviewTab it) {
        // A null tab fails here, before any event is emitted.
        Intrinsics.checkNotNullParameter(it, "it");
        navigationSubject.actions.onNext(new GallaZoEvent.NavigateEvent(toSection(it)));
        return Unit.INSTANCE;
    }

    private static NavigationSection toSection(OverviewTab navigationItem) {
        // Maps three tabs one-to-one by name. Any other tab value throws
        // NoWhenBranchMatchedException, so a new tab needs a case here.
        switch (navigationItem) {
            case TASKS:
                return NavigationSection.TASKS;
            case COMMUNICATION:
                return NavigationSection.COMMUNICATION;
            case APPOINTMENTS:
                return NavigationSection.APPOINTMENTS;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
