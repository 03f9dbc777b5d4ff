/*
 * Packs many unrelated orderings into one Comparator, chosen by the integer kind given at
 * construction. Each kind casts both arguments to the type it expects, so a comparator built with
 * one kind must only be used on that type. Most kinds build their order with ComparisonChain or
 * Kotlin's compareValues. Any kind that has no case falls through to the participation-request
 * ordering.
 */
package app.agenda;

import agenda.GroupedAppointments;
import app.appointments.ui.IntegrationFunctions;
import app.cards.CallCountsCard;
import kotlin.comparisons.ComparisonsKt;
import app.filters.FilterAttribute;
import app.filters.NextTaskAttributeData;
import app.participation.ParticipantItem;
import app.participation.ParticipantNameComparator;
import app.participation.PendingParticipationRequestsFragment;
import app.ui.tasks.TasksAdapter;
import com.selratia.base.api.model.Calendar;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.tasks.ActionBarFilterByRelation;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.telephony.ContactInfo;
import com.selratia.base.util.TextPart;
import com.selratia.base.util.TimeSpan;
import com.google.common.collect.ComparisonChain;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

import org.joda.time.Interval;

public final class SortComparator implements Comparator {

    /**
     * Selects the ordering in compare; it is fixed after construction.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                org.joda.time.base.AbstractInterval interval = (Interval) obj;
                org.joda.time.base.AbstractInterval interval2 = (Interval) obj2;
                // Orders intervals by start only, so two intervals with the same start compare
                // equal whatever their ends.
                return interval.getStart().compareTo(interval2.getStart());
            case 16:
                FilterAttribute.Visitable visitable = (FilterAttribute.Visitable) obj;
                FilterAttribute.Visitable visitable2 = (FilterAttribute.Visitable) obj2;
                // Both arguments must be NextTaskAttributeData, otherwise the call throws
                // IllegalArgumentException.
                if (!(visitable instanceof NextTaskAttributeData)) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                } else if (!(visitable2 instanceof NextTaskAttributeData)) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                } else if (((NextTaskAttributeData) visitable).getDueDate() != null && ((NextTaskAttributeData) visitable2).getDueDate() != null) {
                    return kotlin.comparisons.ComparisonsKt.compareValues(((NextTaskAttributeData) visitable).getDueDate(), ((NextTaskAttributeData) visitable2).getDueDate());
                } else if (((NextTaskAttributeData) visitable).getDueDate() == null && ((NextTaskAttributeData) visitable2).getDueDate() == null) {
                    return kotlin.comparisons.ComparisonsKt.compareValues(((NextTaskAttributeData) visitable).getCreatedAt(), ((NextTaskAttributeData) visitable2).getCreatedAt());
                } else if (((NextTaskAttributeData) visitable).getDueDate() == null) {
                    if (((NextTaskAttributeData) visitable2).getDueDate() == null) {
                        throw new IllegalStateException("Unsupported case: " + visitable + ", " + visitable2);
                    }
                    // Here only the first item lacks a due date, so it goes after the dated one.
                    return 1;
                } else {
                    return -1;
                }
            case 17:
                FilterAttribute.Visitable visitable3 = (FilterAttribute.Visitable) obj;
                FilterAttribute.Visitable visitable4 = (FilterAttribute.Visitable) obj2;
                if (!(visitable3 instanceof NextTaskAttributeData)) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                } else if (!(visitable4 instanceof NextTaskAttributeData)) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                } else if (((NextTaskAttributeData) visitable3).getDueDate() != null && ((NextTaskAttributeData) visitable4).getDueDate() != null) {
                    return kotlin.comparisons.ComparisonsKt.compareValues(((NextTaskAttributeData) visitable4).getDueDate(), ((NextTaskAttributeData) visitable3).getDueDate());
                } else if (((NextTaskAttributeData) visitable3).getDueDate() == null && ((NextTaskAttributeData) visitable4).getDueDate() == null) {
                    return kotlin.comparisons.ComparisonsKt.compareValues(((NextTaskAttributeData) visitable4).getCreatedAt(), ((NextTaskAttributeData) visitable3).getCreatedAt());
                } else if (((NextTaskAttributeData) visitable3).getDueDate() == null) {
                    if (((NextTaskAttributeData) visitable4).getDueDate() == null) {
                        throw new IllegalStateException("Unsupported case: " + visitable3 + ", " + visitable4);
                    }
                    // Dated items still come before undated ones, because this mixed case is not
                    // reversed.
                    return 1;
                } else {
                    return -1;
                }
            case 15:
                Integer num = (Integer) obj;
                Integer num2 = (Integer) obj2;
                // Plain ascending integer order: 3 vs 7 gives -1, 7 vs 7 gives 0.
                if (num.intValue() < num2.intValue()) {
                    return -1;
                }
                return num.equals(num2) ? 0 : 1;
            case 6:
                // Every pair is equal, so a stable sort such as List.sort leaves the input order
                // unchanged.
                return 0;
            case 14:
                ActionBarFilter actionBarFilter = (ActionBarFilter) obj;
                ActionBarFilter actionBarFilter2 = (ActionBarFilter) obj2;
                // Negating the flags makes a selected filter compare as false, so selected filters
                // come first.
                return Boolean.compare(!actionBarFilter.isSelected(), !actionBarFilter2.isSelected());
            case 11:
                ActionBarFilterByRelation.TaskableType taskableType = (ActionBarFilterByRelation.TaskableType) obj;
                ActionBarFilterByRelation.TaskableType taskableType2 = (ActionBarFilterByRelation.TaskableType) obj2;
                // Taskable types sort in enum declaration order.
                return taskableType.ordinal() - taskableType2.ordinal();
            case 7:
                // Defers to the span's own compareTo, so for agenda items this is AgendaItem's
                // order.
                return ((Comparable) (TimeSpan) obj).compareTo((TimeSpan) obj2);
            case 8:
                TextPart textPart = (TextPart) obj;
                TextPart textPart2 = (TextPart) obj2;
                int start = textPart.start;
                int start2 = textPart2.start;
                // same start: the part with the larger end comes first
                if (start < start2 || (start == start2 && textPart.end > textPart2.end)) {
                    return -1;
                }
                return (start == start2 && textPart.end == textPart2.end) ? 0 : 1;
            case 18:
                File file = (File) obj;
                File file2 = (File) obj2;
                // The arguments are swapped, so names sort in descending order: "b.log" before
                // "a.log".
                return file2.getName().compareTo(file.getName());
            case 21:
                byte[] bytes = (byte[]) obj;
                byte[] bytes2 = (byte[]) obj2;
                // Shorter arrays come first: a length of 2 vs 3 gives -1.
                if (bytes.length != bytes2.length) {
                    return bytes.length - bytes2.length;
                }
                int index = 0;
                while (true) {
                    if (index >= bytes.length) {
                        return 0;
                    }
                    byte value = bytes[index];
                    byte value2 = bytes2[index];
                    if (value != value2) {
                        // Bytes are signed, so for {1,2} vs {1,-1} the result is 2 - (-1) = 3 and
                        // {1,-1} sorts first.
                        return value - value2;
                    }
                    index++;
                }
            case 20:
                TasksAdapter.AssigneeInfo assigneeInfo = (TasksAdapter.AssigneeInfo) obj;
                TasksAdapter.AssigneeInfo assigneeInfo2 = (TasksAdapter.AssigneeInfo) obj2;
                // compareValues places a null assignee id before any non-null one.
                return ComparisonsKt.compareValues(assigneeInfo.assigneeId, assigneeInfo2.assigneeId);
            case 22:
                ParticipantItem participantEntry = (ParticipantItem) obj;
                ParticipantItem participantEntry2 = (ParticipantItem) obj2;
                // false sorts before true, so the current user goes after everyone else, with ties
                // broken by participant name.
                return ComparisonChain.start().compare(participantEntry.user.currentUser, participantEntry2.user.currentUser).compare(participantEntry.user, participantEntry2.user, ParticipantNameComparator.INSTANCE).result();
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                // Orders phone-number map entries by the key's number alone.
                return ComparisonChain.start().compare(((GsmPhoneNumber) entry.getKey()).phoneNumber, ((GsmPhoneNumber) entry2.getKey()).phoneNumber).result();
            case 2:
                CallCountsCard callCountsCard = (CallCountsCard) obj;
                CallCountsCard callCountsCard2 = (CallCountsCard) obj2;
                // Orders call-count cards by their contact's phone number.
                return ComparisonChain.start().compare(callCountsCard.getContact().phoneNumber, callCountsCard2.getContact().phoneNumber).result();
            case 3:
                Map.Entry entry3 = (Map.Entry) obj;
                Map.Entry entry4 = (Map.Entry) obj2;
                // Display names compare case-insensitively, so "anna" and "Anna" tie and the phone
                // number decides.
                return ComparisonChain.start().compare(((ContactInfo) entry3.getValue()).getDisplayName(), ((ContactInfo) entry4.getValue()).getDisplayName(), String.CASE_INSENSITIVE_ORDER).compare(((GsmPhoneNumber) entry3.getKey()).phoneNumber, ((GsmPhoneNumber) entry4.getKey()).phoneNumber).result();
            case 4:
                Map.Entry entry5 = (Map.Entry) obj;
                Map.Entry entry6 = (Map.Entry) obj2;
                // Orders by callable name ignoring case, then by phone number.
                return ComparisonChain.start().compare(((CallableInfo) entry5.getValue()).callableName, ((CallableInfo) entry6.getValue()).callableName, String.CASE_INSENSITIVE_ORDER).compare(((GsmPhoneNumber) entry5.getKey()).phoneNumber, ((GsmPhoneNumber) entry6.getKey()).phoneNumber).result();
            case 5:
                GsmPhoneNumber gsmPhoneNumber = (GsmPhoneNumber) obj;
                GsmPhoneNumber gsmPhoneNumber2 = (GsmPhoneNumber) obj2;
                return ComparisonChain.start().compare(gsmPhoneNumber.phoneNumber, gsmPhoneNumber2.phoneNumber).result();
            case 9:
                org.joda.time.ReadableInterval date = (org.joda.time.ReadableInterval) obj;
                org.joda.time.ReadableInterval date2 = (org.joda.time.ReadableInterval) obj2;
                // Orders intervals by start, then by end for equal starts.
                return ComparisonChain.start().compare(date.getStart(), date2.getStart()).compare(date.getEnd(), date2.getEnd()).result();
            case 10:
                GroupedAppointments groupedAppointments = (GroupedAppointments) obj;
                GroupedAppointments groupedAppointments2 = (GroupedAppointments) obj2;
                // Orders appointment groups by their key interval, start first and then end.
                return ComparisonChain.start().compare(groupedAppointments.key.getStart(), groupedAppointments2.key.getStart()).compare(groupedAppointments.key.getEnd(), groupedAppointments2.key.getEnd()).result();
            case 13:
                Calendar calendar2 = (Calendar) obj;
                Calendar calendar22 = (Calendar) obj2;
                // Calendars that have an owner name sort before those without one, then by the
                // display-name comparator and then the title comparator.
                return ComparisonChain.start().compare(calendar2.ownerName == null, calendar22.ownerName == null).compare(calendar2, calendar22, IntegrationFunctions.DISPLAY_NAME_FUNCTION).compare(calendar2, calendar22, IntegrationFunctions.TITLE_FUNCTION).result();
            default:
                PendingParticipationRequestsFragment.PendingParticipationRequest pendingParticipationRequest = (PendingParticipationRequestsFragment.PendingParticipationRequest) obj;
                PendingParticipationRequestsFragment.PendingParticipationRequest pendingParticipationRequest2 = (PendingParticipationRequestsFragment.PendingParticipationRequest) obj2;
                ParticipantNameComparator participantNameComparator = ParticipantNameComparator.INSTANCE;
                // Orders pending requests by their participant's name, then by id.
                return ParticipantNameComparator.nameThenIdComparator.compare(pendingParticipationRequest.participant, pendingParticipationRequest2.participant);
        }
    }
}
