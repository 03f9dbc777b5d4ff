package app.working;

import com.selratia.base.api.model.WorkingList;

import app.analytics.events.ListOpenedEvent;
import app.working.representation.ListDataSource;
import representation.WorkingModel;

/**
 * Reports that a list was opened with its current representation.
 */
public final class RepresentationSelectedHandler extends fv.l_2 implements ev.l_2<WorkingModel.WorkingListWithRepresentations, ru.n_2> {
    public final EmailTemplateOptions $options;

    public RepresentationSelectedHandler(EmailTemplateOptions emailTemplateOptions) {
        super(1);
        this.$options = emailTemplateOptions;
    }

    @Override
    public final ru.n_2 invoke(WorkingModel.WorkingListWithRepresentations workingListWithRepresentations) {
        WorkingList workingList = workingListWithRepresentations.workingList;
        ObleTorNavigator obleTorNavigator = this.$options.navigator;
        fv.k_2.f(workingList, "workingList");
        ListDataSource listDataSource = workingListWithRepresentations.representation;
        // The representation must not be null, or the check throws before any event is reported.
        fv.k_2.f(listDataSource, "representation");
        ListOpenedEvent event = new ListOpenedEvent(workingList, listDataSource);
        obleTorNavigator.interactions.report(obleTorNavigator.activity, event);
        return ru.n_2.a;
    }
}
