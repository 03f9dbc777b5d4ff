/*
 * Builds the starting field values for a new lead: for each identifier in the given set it picks a
 * default, using the status list passed to invoke and the owner id from the provider. Plain text,
 * contact, address, tag and custom fields start empty, while Status, DontLogCalls, Owner and
 * FieldsMode get concrete values, and any other identifier throws. The result maps each identifier
 * to its value in set iteration order.
 */
package app.lead.edit;

import com.selratia.base.api.model.BaseModel;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.lead.edit.model.MissingLeadStatusesException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import galsara.GalsaRaEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class LeadFieldValueMapper extends Lambda implements Function1 {
    /**
     * The field identifiers to give defaults to; each becomes one key of the result.
     */
    public final Set<GalsaRaEvent> statuses;
    /**
     * Only its schedulers member is read, to get the Owner id.
     */
    public final LeadFieldValueProvider timeSource;

    public LeadFieldValueMapper(Set<? extends GalsaRaEvent> statuses, LeadFieldValueProvider timeSource) {
        super(1);
        this.statuses = (Set<GalsaRaEvent>) statuses;
        this.timeSource = timeSource;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The lead statuses; they are read only when the set holds Status, so the list may be null
        // otherwise.
        List list = (List) obj;
        Set<GalsaRaEvent> set = this.statuses;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(set, 10));
        for (GalsaRaEvent galsaRaEvent : set) {
            Object fieldValue = null;
            // These standard fields have no default and map to null, as do custom fields just
            // below.
            if (!Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.FirstName.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.LastName.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.CompanyName.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Title.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Source.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Phone.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Mobile.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Email.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Website.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Skype.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Fax.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Location.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Description.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.UnqualifiedReason.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.LinkedIn.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Twitter.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Facebook.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Tags.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Street.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.City.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Country.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Region.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Zip.INSTANCE) && !Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Industry.INSTANCE)) {
                if (!(galsaRaEvent instanceof GalsaRaEvent.CustomFieldEvent)) {
                    if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Status.INSTANCE)) {
                        Intrinsics.checkNotNull(list);
                        Object found = null;
                        // Takes the first status flagged isNew in list order; later new statuses
                        // are ignored.
                        for (Object next : list) {
                            if (((LeadStatus) next).isNew) {
                                found = next;
                                break;
                            }
                        }
                        BaseModel stage2 = (LeadStatus) found;
                        if (stage2 != null) {
                            Number serverId = stage2.serverId;
                            Intrinsics.checkNotNullExpressionValue(serverId, "id");
                            // For example, statuses with serverIds 3 and 5, where only 5 is new,
                            // give LongValue(5).
                            fieldValue = new FieldValue.LongValue(serverId.longValue());
                        } else {
                            // With no new status in the list, the whole mapping fails instead of
                            // mapping Status to null.
                            throw new MissingLeadStatusesException();
                        }
                    } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.DontLogCalls.INSTANCE)) {
                        // DontLogCalls always starts false, whatever the input list.
                        fieldValue = new FieldValue.BooleanValue(false);
                    } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.Owner.INSTANCE)) {
                        // Owner defaults to the current user.
                        long currentTimeMillis = this.timeSource.schedulers.getId();
                        fieldValue = new FieldValue.LongValue(currentTimeMillis);
                    } else if (Intrinsics.areEqual(galsaRaEvent, GalsaRaEvent.FieldsMode.INSTANCE)) {
                        ActivityComponent activityComponent = ActivityComponent.ALL_FIELDS;
                        Intrinsics.checkNotNullParameter(activityComponent, "<this>");
                        // FieldsMode defaults to the ordinal of ALL_FIELDS, matching the ids produced
                        // by LeadViewModel.filterLabel.
                        long ordinal = activityComponent.ordinal();
                        fieldValue = new FieldValue.LongValue(ordinal);
                    } else {
                        // A grouped event is rejected with IllegalArgumentException; any
                        // identifier matched by none of the branches throws
                        // NoWhenBranchMatchedException.
                        if (galsaRaEvent instanceof GalsaRaEvent.GroupedEvent) {
                            throw new IllegalArgumentException();
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
            // Null values are stored too, so every identifier in the set appears as a key.
            arrayList.add(new Pair(galsaRaEvent, fieldValue));
        }
        // Keys come from a set, so none repeat; for example {FirstName, Status, DontLogCalls}
        // gives {FirstName=null, Status=LongValue(5), DontLogCalls=BooleanValue(false)}.
        return MapsKt.toMap(arrayList);
    }
}
