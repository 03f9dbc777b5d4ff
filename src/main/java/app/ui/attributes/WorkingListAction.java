/*
 * Holds two actions bound to one presenter and one working list, chosen by variant. Variant 0
 * reports a debounced search term as a ListPropertiesEvent for the list's entity type. Any other
 * variant handles a picked attribute: it tracks a "master_list_added_field" or
 * "smart_list_added_field" event, depending on whether the list is the master list, and then asks
 * the repository to apply the attribute to the list.
 */
package app.ui.attributes;

import kotlin.jvm.functions.Function1;
import android.app.Activity;

import analytics.AnalyticsEvent;

import app.analytics.events.ListPropertiesEvent;
import app.attributes2.AttributeSupport;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.ui.working_add_attribute.view.AttributeViewDependencies;
import com.selratia.base.ui.working_add_attribute.view.SupportedAttributeItemCallback;
import com.selratia.base.ui.working_add_attribute.view.SupportedAttributeDiffCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

public final class WorkingListAction extends Lambda implements Function1
{
    /**
     * 0 selects search reporting; every other value selects the attribute handler.
     */
    public final int variant;
    public final AddAttributePresenter presenter;
    public final WorkingList workingList;

    public WorkingListAction(final AddAttributePresenter presenter, final WorkingList workingList, final int variant) {
        super(1);
        this.variant = variant;
        this.presenter = presenter;
        this.workingList = workingList;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.variant) {
            case 0: {
                final String searchTerm = (String)o;
                final AttributeViewDependencies router = this.presenter.router;
                final EntityType entityType = this.workingList.getEntityType();
                Intrinsics.checkNotNull((Object)searchTerm);
                Intrinsics.checkNotNullParameter(entityType, "entityType");
                final ListPropertiesEvent listPropertiesEvent = new ListPropertiesEvent(entityType, searchTerm);
                // The event is reported through the router's interactions, with the router's
                // activity as context.
                router.interactions.buildActivityUiReport(router.activity, listPropertiesEvent);
                return Unit.INSTANCE;
            }
            default: {
                final AttributeSupport attribute = (AttributeSupport)o;
                final AddAttributePresenter presenter = this.presenter;
                final AttributeViewDependencies router = presenter.router;
                // attributeList() gives the set of attributes the chosen item covers, and the
                // whole set goes into one event payload.
                final Set<Attribute> attributes = attribute.attributeList();
                final WorkingList workingList = this.workingList;
                Intrinsics.checkNotNullParameter(workingList, "workingList");
                final boolean masterList = workingList.isMasterList();
                AnalyticsEvent.CombinedEvent event;
                // Master lists and other lists get different event names and callback types, but
                // both get the same payload built from the list and the attribute set.
                if (masterList) {
                    event = new SupportedAttributeItemCallback(new AnalyticsEvent.EventName("master_list_added_field"),
                            new AnalyticsEvent.EventPayload(new ListPropertiesEvent(workingList, attributes, 0), GatheringContext.InteractionType.UI));
                }
                else {
                    if (masterList) {
                        throw new NoWhenBranchMatchedException();
                    }
                    event = new SupportedAttributeDiffCallback(new AnalyticsEvent.EventName("smart_list_added_field"),
                            new AnalyticsEvent.EventPayload(new ListPropertiesEvent(workingList, attributes, 0), GatheringContext.InteractionType.UI));
                }
                final Activity activity = router.activity;
                // Tracking comes before applyAttribute, so the event has already been sent if
                // applying throws. Both calls run on the background scheduler the presenter moves
                // selections to.
                router.analytics.track(event, activity);
                presenter.attributeLoader.applyAttribute(workingList, attribute);
                return Unit.INSTANCE;
            }
        }
    }
}
