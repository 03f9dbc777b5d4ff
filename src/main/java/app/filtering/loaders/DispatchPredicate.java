/*
 * Runs one of many yes/no tests chosen by the integer kind, each pairing the element under test
 * with the context object captured at construction. The apply method casts both the target and the
 * argument to the types its case expects, so a kind built with the wrong target or applied to the
 * wrong element fails with a ClassCastException. Kind 9 builds a kind-10 instance with its own
 * argument as the target and hands it to ArrayUtils.anyMatch. Any kind not in 0 to 28 falls to the
 * default case.
 */
package app.filtering.loaders;

import android.content.SharedPreferences;
import android.net.Uri;

import com.selratia.base.R;
import com.selratia.base.api.model.AbstractResourceSync;
import com.selratia.base.api.model.BaseModel;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.api.model.ParticipationRequest;
import com.selratia.base.api.model.User;
import com.selratia.base.quamelix.androidcontacts.HasPhoneNumberFilter;
import com.selratia.base.filtering.model.ActionBarFilterWithList;
import com.selratia.base.filtering.model.duedate.ActionBarFilterByDueDate;
import com.selratia.base.filtering.model.ownership.ActionBarFilterByGroups;
import com.selratia.base.filtering.model.ownership.teams.ActionBarFilterByTeams;
import com.selratia.base.notifications.system.EventNotifier;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.CustomFieldsProvider.CustomFieldInfo;
import com.selratia.base.provider.handlers.CustomFieldsProvider.CustomFieldValuesTable;
import com.selratia.base.provider.phonelookup.MatchFilter;
import com.selratia.base.telderen.Operation;
import com.selratia.base.sync.post.PostBatchIterator;
import com.selratia.base.ui.appointments.loaders.AppointmentAvailabilityLoader;
import com.selratia.base.ui.appointments.pickers.AppointmentContextablesPickActivity;
import com.selratia.base.ui.appointments.pickers.AppointmentInvitablesPickActivity;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.DurationPickerPresenter;
import com.selratia.base.ui.collaboration.UsersSection;
import com.selratia.base.ui.things.edit.model.FieldOptionFunction;
import com.selratia.base.util.Country;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableSet;
import java.util.Map;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Instant;

import agenda.GroupedAppointments;
import app.helpers.ArrayUtils;
import app.communication.CommunicationFeedsFragment;
import app.content.sources.ActivityType;
import app.currency2.CurrencyActionFunction;
import app.teams.TeamName;
import app.teams2.TeamNameEntity;
import app.timeformat.DayRule;
import app.timeline.EmailItem;
import app.timeline.TimelineEntry;
import app.ui.main.ValueFunction;
import mergetags2.TableContainsKeyFunction;
import notifications.model.BaseNotification;
import provider.uris.UsersQueryParams;
import smartfilter.StageFilter;

public final class DispatchPredicate implements Predicate {

    /**
     * Nothing here checks that kind and target match; apply only finds out when it casts the
     * target.
     */
    public DispatchPredicate(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;

    }

    public final int kind;
    public final Object target;

    @Override
    public final boolean apply(final Object x) {
        // Only case 6 uses this variable; every other case returns straight away.
        boolean result = false;
        switch (this.kind) {
            case 0:
                // The element must be a String and passes only if it is exactly one of the
                // filter's list values.
                return ((ActionBarFilterWithList)this.target).getListValues().contains((String)x);
            case 1:
                // The Operation is visited with a StageFilter built from the due-date filter's
                // attribute, and the Boolean it returns is unboxed.
                return ((Operation)x).accept(
                        new StageFilter(((ActionBarFilterByDueDate)this.target).getAttribute()));
            case 2:
                return ActionBarFilterByGroups.isVisibleGroup((ActionBarFilterByGroups)this.target, (TeamNameEntity)x);
            case 3:
                final TimelineEntry activity = (TimelineEntry)x;
                final CommunicationFeedsFragment fragment = (CommunicationFeedsFragment)this.target;
                // Because && short-circuits, the cast to EmailItem happens only for INCOMING_EMAIL
                // entries. Objects.equal lets a null subject compare as not equal instead of
                // throwing.
                return activity.getEventType() == ActivityType.INCOMING_EMAIL &&
                        com.google.common.base.Objects.equal(fragment.getString(R.string.test_email_response_subject), ((EmailItem)activity).subject);
            case 4:
                return ((HasPhoneNumberFilter)this.target).invoke(x);
            case 5: {
                final BaseNotification notification = (BaseNotification)x;
                final EventNotifier notifier = (EventNotifier)this.target;
                final boolean personalized = notification.isPersonalized();
                // Both keys default to true, so a preference that was never written leaves that
                // kind of alert enabled.
                final SharedPreferences preferences = notifier.syncTracer.preferences;

                if(personalized){
                    return  preferences.getBoolean("personalized_notification_center_alerts_enabled", true);
                }else{
                    return  preferences.getBoolean("preset_notification_center_alerts_enabled", true);
                }
            }
            case 6: {
                final BaseNotification notification = (BaseNotification)x;
                // Inactive notifications always fail this test.
                if (notification.isActive()) {
                    final org.joda.time.base.AbstractInstant createdAt = notification.getHappenedAt();
                    // One day before the start of the current day
                    final DateTime time = new DateTime().withTimeAtStartOfDay();
                    // The chronology subtracts one day from the start of today, so the cutoff is
                    // midnight at the start of yesterday. A notification created after that
                    // passes. An older one passes only while it is in the Shown state.
                    if (createdAt.isAfter(time.withMillis(time.getChronology().days().subtract(time.getMillis(), 1)))
                            || notification.matchesType(ProviderContract.NotificationState.Shown)) {
                        result = true;
                    }
                }
                return result;
            }
            case 7:
                // Passes when the field's type is in the table's set of types.
                return ((CustomFieldValuesTable)this.target).types.contains(((CustomFieldInfo)x).getType());
            case 8:
                // Here the item type is fixed by the target and the element is the permission
                // being asked about.
                return ((DirectPermission)x).can(PermissionAction.UPDATE, (PermissionItemType)this.target);
            case 9:
                // The element x must be a DirectPermission and the target list holds item types.
                // Each item type is checked by a kind-10 instance whose target is x, so this asks
                // whether x grants READ on the listed types, as anyMatch combines the results.
                return ArrayUtils.anyMatch((List)this.target, new DispatchPredicate(10, x));
            case 10:
                // This is the reverse of case 8: the permission is the target and the element is
                // the item type.
                return ((DirectPermission)this.target).can(PermissionAction.READ, (PermissionItemType)x);
            case 11:
                final DirectPermission p = (DirectPermission)x;
                final UsersQueryParams.PermissionFilter filter = (UsersQueryParams.PermissionFilter)this.target;
                final long mask = filter.directPermission.getPermissionMask();
                // With intersect, every bit of the filter mask must be present; otherwise one
                // shared bit is enough. For example, with mask 0b0110 and permission 0b0100,
                // intersect gives 0b0100 != 0b0110, so false, while the other mode gives 4 > 0, so
                // true.
                return filter.intersect ? (p.getPermissionMask() & mask) == mask : (p.getPermissionMask() & mask) > 0L;
            case 12:
                // The Object returned by invoke is cast to Boolean and unboxed, so it has to be a
                // non-null Boolean.
                return (Boolean)((MatchFilter)this.target).invoke(x);
            case 13:
                // The element is cast to Long and looked up among the target map's keys.
                return ((Map)this.target).containsKey((Long)x);
            case 14:
                // Keeps only the group whose key equals the loader's current interval.
                return ((GroupedAppointments)x).key.equals(((AppointmentAvailabilityLoader)this.target).interval);
            case 15:
                return ActionBarFilterByTeams.isVisibleTeam((ActionBarFilterByTeams)this.target, (TeamName)x);
            case 16:
                // Cases 16 and 17 keep the Uris that the picker has not already selected.
                return !((AppointmentContextablesPickActivity)this.target).selectedUris.contains((Uri)x);
            case 17:
                return !((AppointmentInvitablesPickActivity)this.target).selectedUris.contains((Uri)x);
            case 18:
                // The number is typed as BaseModel only to reach getId. The id is then looked up
                // among the target map's keys.
                final BaseModel model = (GsmPhoneNumber)x;
                return ((HashMap)this.target).keySet().contains(model.getId());
            case 19:
                // Same id test as case 18, but against a set.
                return ((HashSet)this.target).contains(((GsmPhoneNumber)x).getId());
            case 20:
                // The comparison is inclusive: with an initial duration of 30 minutes, 30 passes
                // and 15 fails.
                return ((Duration)x).getMillis() >= ((DurationPickerPresenter)this.target).initialDuration.getMillis();
            case 21:
                return (Boolean)((TableContainsKeyFunction)this.target).invoke(x);
            case 22:
                // The result depends on whatever step the iterator is on right now, so it changes
                // as the batch iteration advances.
                return ((PostBatchIterator)this.target).currentStep.accepts((AbstractResourceSync)x);
            case 23:
                // Keeps requests whose requester id is not in the set.
                return !((ImmutableSet)this.target).contains(((ParticipationRequest)x).requesterId);
            case 24:
                // Here the roles are swapped: the element is the section and the target is the
                // user. It passes when the section lists that user's id.
                return ((UsersSection)x).getUserIds().contains(((User)this.target).id);
            case 25:
                // Tests the rule's threshold against the fixed target instant, using the adapter
                // that belongs to the same rule.
                return ((DayRule)x).threshold.matches((Instant)this.target, ((DayRule)x).adapter);
            case 26:
                return (Boolean)((FieldOptionFunction)this.target).invoke(x);
            case 27:
                final Country input = (Country)x;
                final Country currentCountry = (Country)this.target;
                // A null current country lets every country through. Otherwise countries are
                // compared by code, not by identity, and the one sharing the current code is
                // dropped.
                return currentCountry == null || !input.code.equals(currentCountry.code);
            case 28:
                return (Boolean)((ValueFunction)this.target).invoke(x);
            // Every kind not listed above lands here, including negative kinds and kinds above 28.
            default:
                return (Boolean)((CurrencyActionFunction)this.target).invoke(x);
        }
    }
}
