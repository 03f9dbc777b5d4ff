/*
 * Packs many unrelated Guava filter conditions into one class, chosen by the integer passed to the
 * constructor. Each case casts the element to the type it expects and tests one field or method.
 * Any code without its own case, such as 7, 28 or a negative number, falls through to the
 * phone-number check at the end. An element of the wrong type for the chosen code makes the cast
 * throw ClassCastException.
 */
package agenda;

import com.selratia.base.api.model.Calendar;
import com.selratia.base.api.model.ParticipationRequest;
import com.selratia.base.emails.attachments.ComposeAttachment;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import conversation.EntityActionType;
import app.analytics.WorkingListDetailsResolver;
import app.appointments.ui.PrimaryCalendarFragment;
import app.calllog.CallTag;
import app.contacts.dialog.AddPhoneNumberDialogFragment;
import app.datefilter.PredefinedDateRange;
import app.formstate.ValueWrapper;
import appointments.InvitableType;
import app.participation.ParticipantItem;
import bl.SchemaEntry;
import bl.SchemaEntryType;
import app.bottomsheet.create.BottomSheet;
import app.sync.changes.ChangedEntity;
import app.sync.changes.ColumnDefinition;

import java.util.Objects;

public final class ItemPredicate implements Predicate {
    /**
     * Fixed at construction, so one instance applies the same test to every element.
     */
    public final int type;

    public ItemPredicate(int type) {
        this.type = type;
    }

    @Override
    public final boolean apply(Object data) {
        switch(this.type) {
            case 0: {
                GroupedAppointments resource = (GroupedAppointments) data;
                // True when at least one item's ValueMapper(17) value is missing from
                // participants; with no items, containsAll is true and the result is false.
                return !resource.participants.containsAll(Collections2.transform(resource.items, new ValueMapper(17)));
            }
            case 1: {
                Invitation invitation = (Invitation) data;
                // Case 1 and case 5 both look at the email address but differ: case 5 checks for
                // non-null, case 1 negates com.google.common.base.Strings.a.
                return !com.google.common.base.Strings.isNullOrEmpty(invitation.getEmailAddress());
            }
            case 2: {
                Invitation invitation = (Invitation) data;
                // Unmatched and user invitations pass; contacts, leads and any other type do not.
                return invitation.getInvitableType() == InvitableType.UNMATCHED || invitation.getInvitableType() == InvitableType.USER;
            }
            case 3: {
                Invitation invitation = (Invitation) data;
                return invitation.getInvitableType() == InvitableType.CONTACT;
            }
            case 4: {
                Invitation invitation = (Invitation) data;
                // Wider than case 3: leads pass as well as contacts.
                return invitation.getInvitableType() == InvitableType.CONTACT || invitation.getInvitableType() == InvitableType.LEAD;
            }
            case 5: {
                Invitation invitation = (Invitation) data;
                // An empty address passes here but fails case 1.
                return invitation.getEmailAddress() != null;
            }
            case 6: {
                CallTag.CallDetector filter = (CallTag.CallDetector) data;
                // Reads the detector's mIsActive field directly.
                return filter.mIsActive;
            }
            case 8: {
                Calendar calendar = (Calendar) data;
                return calendar.integrated;
            }
            case 9: {
                Calendar calendar = (Calendar) data;
                return calendar.primary;
            }
            case 10: {
                Calendar calendar = (Calendar) data;
                // Same test as case 8.
                return calendar.integrated;
            }
            case 11: {
                PrimaryCalendarFragment.CalendarItem item = (PrimaryCalendarFragment.CalendarItem) data;
                return item.isPrimary;
            }
            case 12: {
                ValueWrapper wrapper = (ValueWrapper) data;
                return wrapper.hasChanged();
            }
            case 13: {
                ActionBarFilter filter = (ActionBarFilter) data;
                // Only filters that are both selected and resettable pass.
                return filter.isSelected() && filter.canBeReset();
            }
            case 14: {
                EntityActionType action = (EntityActionType) data;
                return action.isApplicable();
            }
            case 15: {
                PredefinedDateRange predefinedDateRange = (PredefinedDateRange) data;
                // Every range except _NONE passes.
                return predefinedDateRange != PredefinedDateRange._NONE;
            }
            case 16: {
                SchemaEntry column = (SchemaEntry) data;
                // Drops SQLite's internal schema objects such as sqlite_sequence; the prefix match
                // is case-sensitive.
                return !column.name.startsWith("sqlite_");
            }
            case 17: {
                PipelineStageInfo stageInfo = (PipelineStageInfo) data;
                return stageInfo.category == ProviderContract.PipelineCategory.WON;
            }
            case 18: {
                ChangedEntity changedEntity = (ChangedEntity) data;
                // Entries marked ignored are filtered out; case 19 does the same for column
                // definitions.
                return !changedEntity.ignored;
            }
            case 19: {
                ColumnDefinition columnDefinition = (ColumnDefinition) data;
                return !columnDefinition.ignored;
            }
            case 20: {
                SchemaEntry column = (SchemaEntry) data;
                // Only a table entry named contacts in any letter case (Contacts, CONTACTS) with a
                // non-null definition passes; Objects.equals tolerates a null type.
                return Objects.equals(column.type, SchemaEntryType.TABLE.value()) && kotlin.text.StringsKt.equals(column.name, "contacts", true) && column.definition != null;
            }
            case 21: {
                BottomSheet.BottomSheetItem item = (BottomSheet.BottomSheetItem) data;
                return item.isEnabled();
            }
            case 22: {
                ParticipantItem item = (ParticipantItem) data;
                // Keeps participants linked to a user.
                return item.user != null;
            }
            case 23: {
                ParticipationRequest participationRequest = (ParticipationRequest) data;
                // Compared as strings with the status value; status must be non-null, since equals
                // is called on it, and the same holds in case 24.
                return participationRequest.status.equals(ProviderContract.RequestStatus.DENIED.value());
            }
            case 24: {
                ParticipationRequest participationRequest = (ParticipationRequest) data;
                return participationRequest.status.equals(ProviderContract.RequestStatus.PENDING.value());
            }
            case 25: {
                Attribute attribute = (Attribute) data;
                // Passes attributes whose name appears in the shared communicationColumns
                // collection.
                return WorkingListDetailsResolver.communicationColumns.contains(attribute.getName());
            }
            case 26: {
                ComposeAttachment attachment = (ComposeAttachment) data;
                // Cases 26 and 27 are complements: an attachment without a template attachment id
                // passes 26, one with an id passes 27.
                return attachment.getTemplateAttachmentId() == null;
            }
            case 27: {
                ComposeAttachment attachment = (ComposeAttachment) data;
                return attachment.getTemplateAttachmentId() != null;
            }
        }
        // Reached for every code not handled above; passes phone-number items whose number is null
        // or empty.
        AddPhoneNumberDialogFragment.PhoneNumberItem item = (AddPhoneNumberDialogFragment.PhoneNumberItem) data;
        return com.google.common.base.Strings.isNullOrEmpty(item.number);
    }
}
