/*
 * Offers a set of stateless yes/no tests picked only by the kind given at construction, covering
 * filters, notifications, permission grants, pipeline stages, invitations and appointment groups.
 * Each case casts the argument to the type it expects, so using the wrong kind for an element
 * throws a ClassCastException. Any kind outside 0 to 28 uses the default case, whose answer
 * depends on the current clock.
 */
package app.filtering.loaders;

import com.selratia.base.api.model.Stage;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.FilterInterface;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.appointments.loaders.PermissionUpdater;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.ui.communication.cards.CardImportActions;
import com.google.common.base.Predicate;

import app.agenda.AgendaItem;
import agenda.GroupedAppointments;
import app.content.sources.ActivityType;
import app.content.sources.FeedQueries;
import app.content.sources.QuerySource.EmptyQuerySource;
import app.content.sources.QuerySource.UriQuerySource;
import app.ui.tasks.TaskListItems;
import appointments.InvitableType;
import appointments.RelatedItem;
import notifications.model.BaseNotification;
import smartfilter.StageFilter;

import java.util.Arrays;

public final class FilterPredicate implements Predicate {

    public final int kind;

    public FilterPredicate(final int kind) {
        this.kind = kind;

    }

    @Override
    public final boolean apply(final Object x) {
        // Only cases 0 and 1 write this variable, so a filter that throws leaves it false.
        boolean result = false;
        switch (this.kind) {
            case 0:
                try {
                    // True when the filter holds something other than its default value.
                    result = !((FilterInterface)x).hasDefaultValueSet();
                } catch (final UnsupportedOperationException ex) {
                    // Filters that can't tell count as having no changed value
                }
                return result;
            case 1:
                try {
                    result = !((FilterInterface)x).hasDefaultValueSet();
                } catch (final UnsupportedOperationException ex) {
                    // Filters that can't tell count as having no changed value
                }
                return result;
            case 2:
                return ((ActionBarFilter)x).isSelected();
            case 3:
                return ((ActionBarFilter)x).isVisible();
            case 4:
                // Keeps related items that point at an entity URI.
                return ((RelatedItem)x).getEntityUri() != null;
            case 5:
                return ((AgendaItem)x).itemType == AgendaItem.ItemType.TIME_INDICATOR;
            case 6:
                return ((CardImportActions.CardImportAction)x).isEnabled();
            case 7:
                final Stage attributeTypeParam = (Stage)x;
                // Excludes the closed stages WON, LOST and UNQUALIFIED. A null stage is not in
                // that list, so it passes.
                return !Arrays.asList(new Stage[] {
                        Stage.WON,
                        Stage.LOST,
                        Stage.UNQUALIFIED
                }).contains(attributeTypeParam);
            case 8:
                // Sorts activity types by the kind of query source FeedQueries returns for them;
                // instanceof is false for a null source.
                return (FeedQueries.sourceOf((ActivityType)x) instanceof UriQuerySource);
            case 9:
                return (FeedQueries.sourceOf((ActivityType)x) instanceof EmptyQuerySource);
            case 10:
                return ((BaseNotification)x).isShownInCenter();
            case 11:
                final BaseNotification notification = (BaseNotification)x;
                // Passes if the notification is a mobile alert, a preset, or both.
                return notification.isMobileAlert() || notification.isPreset();
            case 12:
                final BaseNotification notification2 = (BaseNotification)x;
                // Passes for every state except Old.
                return !notification2.matchesType(ProviderContract.NotificationState.Old);
            case 13:
                return ((DirectPermission)x).can(PermissionAction.READ, PermissionItemType.CONTACTS);
            case 14:
                return ((DirectPermission)x).can(PermissionAction.READ, PermissionItemType.SALES_ACCOUNTS);
            case 15:
                // Cases 15 and 16 are exact opposites on the same flag.
                return !((PipelineStageInfo)x).isActive;
            case 16:
                return ((PipelineStageInfo)x).isActive;
            case 17:
                return ((PipelineStageInfo)x).category == ProviderContract.PipelineCategory.WON;
            case 18:
                return ((DirectPermission)x).can(PermissionAction.UPDATE, PermissionItemType.CONTACTS);
            case 19:
                return ((DirectPermission)x).can(PermissionAction.UPDATE, PermissionItemType.SALES_ACCOUNTS);
            case 20:
                return ((DirectPermission)x).can(PermissionAction.UPDATE, PermissionItemType.LEADS);
            case 21:
                return ((DirectPermission)x).can(PermissionAction.UPDATE, PermissionItemType.CONTACTS);
            case 22:
                return ((DirectPermission)x).can(PermissionAction.UPDATE, PermissionItemType.SALES_ACCOUNTS);
            case 23:
                return ((DirectPermission)x).can(PermissionAction.UPDATE, PermissionItemType.LEADS);
            case 24:
                // This is an exact, case-sensitive match. Because equals is called on the literal,
                // a null element gives false instead of throwing.
                return ("com.pipejump".equals((String)x));
            case 25:
                // Keeps invitations to contacts and leads and drops every other invitable type.
                return ((Invitation)x).getInvitableType() == InvitableType.CONTACT || ((Invitation)x)
                        .getInvitableType() == InvitableType.LEAD;
            case 26:
                // Keeps only targets that already have a local id.
                return ((PermissionUpdater.PermissionTarget)x).getLocalId() != null;
            case 27:
                final TaskListItems.Item item = (TaskListItems.Item)x;
                // Keeps real task rows and drops header and footer rows.
                return !item.isHeader() && !item.isFooter();
            case 28:
                final Operation op2 = (Operation)x;
                // The first check uses a StageFilter bound to the deal stage attribute and the
                // second uses a default StageFilter. Because || short-circuits, the second visit
                // runs only when the first returns false.
                return (op2.accept(
                        new StageFilter(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealStageAttribute.ATTRIBUTE))))
                        .booleanValue() || op2.accept(new StageFilter()).booleanValue();
            default:
                // Passes while the group's interval ends strictly after the current time. The
                // clock is read on every call, so the same group stops passing once its end has
                // gone by.
                return ((GroupedAppointments)x).key.getEnd().getMillis() > System.currentTimeMillis();
        }
    }
}
