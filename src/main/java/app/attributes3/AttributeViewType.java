/*
 * Chooses how a card's attribute row is drawn from its attribute id and its value. Each constant
 * decides through its own matches override: some test only the value's class, some only the id,
 * and some both. isServerComputed is shared by the two empty-value kinds to set server-computed
 * communication attributes apart. Because several tests are broad, moving a constant up can shadow
 * narrower kinds below it.
 */
package app.attributes3;

import app.filters.ContactPhoneAttribute;
import app.filters.DaysSinceLastCommunicationData;
import app.filters.EnrollmentAttributeData;
import app.filters.FilterAttribute;
import app.filters.LastCommunicationAttributeData;
import app.filters.ListAttributeData;
import app.filters.NextEmailAttributeData;
import app.filters.NextTaskAttributeData;
import app.filters.NoAttributeData;
import app.filters.NoEnrollmentAttributeData;
import app.filters.PipelineStageData;
import app.filters.ProductNamesAttributeData;
import app.filters.UnreadCountsAttributeData;
import app.filters.UserAttributeData;
import app.filters.UserListAttributeData;

import com.selratia.base.telderen.Actionable;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier;
import com.selratia.base.telderen.Collaborators;
import com.selratia.base.telderen.DaysAwaitingMyResponse;
import com.selratia.base.telderen.DaysSinceLastCommunication;
import com.selratia.base.telderen.DaysSinceLastCommunicationAccount;
import com.selratia.base.telderen.DaysWithNoReply;
import com.selratia.base.telderen.LastVisitSummary;
import com.selratia.base.telderen.LocationAttribute;
import com.selratia.base.telderen.NextTask;

/**
 * The row kinds of a card's attribute list, each with the cell AttributeListAdapter builds for it.
 * A row takes the first kind, in declaration order, that accepts its attribute and value; the
 * plain text row comes last and accepts every row.
 */
public enum AttributeViewType {
    /** A row without a value. */
    EMPTY_ATTRIBUTE {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            // Empty values split here: server-computed ids go to the next kind, and every other
            // empty value stops here unless its id is NextTask.NEXT_TASK. So an empty value never
            // reaches the id-only kinds below, such as COLLABORATORS, except an empty NEXT_TASK
            // row that is not server-computed.
            return value instanceof NoAttributeData && !isServerComputed(id) && !id.equals(NextTask.NEXT_TASK);
        }
    },
    /** A communication attribute the server computes, which has no value on the device. */
    ATTRIBUTE_NOT_AVAILABLE_OFFLINE {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            // Together with the test above, this takes every empty value whose id is
            // server-computed, whether or not that id is NEXT_TASK.
            return value instanceof NoAttributeData && isServerComputed(id);
        }
    },
    STRING_COLLECTION {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            // Two value classes share one list cell; the id plays no part.
            return value instanceof ProductNamesAttributeData || value instanceof ListAttributeData;
        }
    },
    COLLABORATORS {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            // The id alone is enough, so a Collaborators.ATTRIBUTE row with any value not taken
            // above is shown as collaborators.
            return value instanceof UserListAttributeData || id.equals(Collaborators.ATTRIBUTE);
        }
    },
    ACTIONABLE_ITEMS_DATA {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            // Same shape as COLLABORATORS: either the unread counts class or the
            // Actionable.ATTRIBUTE id selects this kind.
            return value instanceof UnreadCountsAttributeData || id.equals(Actionable.ATTRIBUTE);
        }
    },
    ATTRIBUTE_WITH_AVATAR {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            return value instanceof UserAttributeData;
        }
    },
    PHONES_ATTRIBUTE_VIEW_TYPE {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            return value instanceof ContactPhoneAttribute;
        }
    },
    /** Days the user has waited for the contact's answer. */
    SMART_COMMUNICATION_INCOMING_TOUCH_CONTACT_ATTRIBUTE_TYPE {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            // The four directional kinds need both a DaysSinceLastCommunicationData value and
            // their exact id; such a value with any other id falls through to
            // SMART_COMMUNICATION_LAST_TOUCH.
            return value instanceof DaysSinceLastCommunicationData && id.equals(DaysWithNoReply.ATTRIBUTE);
        }
    },
    /** Days the user has waited for the lead's answer. */
    SMART_COMMUNICATION_INCOMING_TOUCH_LEAD_ATTRIBUTE_TYPE {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            return value instanceof DaysSinceLastCommunicationData && id.equals(LeadAttributeIdentifier.LeadDaysWithNoReplyAttribute.ATTRIBUTE);
        }
    },
    /** Days the contact has waited for the user's answer. */
    SMART_COMMUNICATION_OUTGOING_TOUCH_CONTACT_ATTRIBUTE_TYPE {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            return value instanceof DaysSinceLastCommunicationData && id.equals(DaysAwaitingMyResponse.ATTRIBUTE);
        }
    },
    /** Days the lead has waited for the user's answer. */
    SMART_COMMUNICATION_OUTGOING_TOUCH_LEAD_ATTRIBUTE_TYPE {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            return value instanceof DaysSinceLastCommunicationData && id.equals(LeadAttributeIdentifier.LeadDaysAwaitingMyResponseAttribute.ATTRIBUTE);
        }
    },
    /** Days since the last communication of any direction. */
    SMART_COMMUNICATION_LAST_TOUCH {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            // Catches every DaysSinceLastCommunicationData that the four kinds above rejected.
            // Declared above them, it would take all of their rows.
            return value instanceof DaysSinceLastCommunicationData;
        }
    },
    /** The lead's counts of calls, emails and texts sent since the lead last answered. */
    SMART_ATTRIBUTE_TYPE {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            // Matches by id only, whatever the value's class; a value already taken above, such as
            // an empty one, never gets here.
            return id.equals(LeadAttributeIdentifier.LeadOutgoingCallsAfterLastIncomingTouchAttribute.ATTRIBUTE)
                    || id.equals(LeadAttributeIdentifier.LeadOutgoingEmailsAfterLastIncomingTouchAttribute.ATTRIBUTE)
                    || id.equals(LeadAttributeIdentifier.LeadOutgoingTextsAfterLastIncomingTouchAttribute.ATTRIBUTE);
        }
    },
    LOCATION_ATTRIBUTE {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            // Id-only, like the visit summary test below; the value's class is ignored.
            return id.equals(LocationAttribute.LOCATION);
        }
    },
    STAGE_ATTRIBUTE_VIEW_TYPE {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            return value instanceof PipelineStageData;
        }
    },
    VISIT_SUMMARY_VIEW_TYPE {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            return id.equals(LastVisitSummary.ATTRIBUTE);
        }
    },
    NEXT_TASK {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            // A filled next task row; its empty form is handled by EMPTY_NEXT_TASK_ATTRIBUTE
            // further down.
            return value instanceof NextTaskAttributeData;
        }
    },
    LAST_COMMUNICATION {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            return value instanceof LastCommunicationAttributeData;
        }
    },
    ENROLLMENTS {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            return value instanceof EnrollmentAttributeData;
        }
    },
    /** The next task row of a record without an open task. */
    EMPTY_NEXT_TASK_ATTRIBUTE {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            // Reached only by an empty NEXT_TASK row that is not server-computed, since the first
            // two kinds take every other empty value.
            return value instanceof NoAttributeData && id.equals(NextTask.NEXT_TASK);
        }
    },
    /** The enrollments row of a record in no sequence. */
    EMPTY_ACTIVE_ENROLLMENTS_ATTRIBUTE {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            return value instanceof NoEnrollmentAttributeData;
        }
    },
    NEXT_EMAIL {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            return value instanceof NextEmailAttributeData;
        }
    },
    /** Any other value, shown as its formatted text. */
    SIMPLE_ATTRIBUTE_DATA {
        @Override
        public boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value) {
            // Accepts everything, so it has to stay the last constant; any kind declared after it
            // could never be chosen.
            return true;
        }
    };

    /**
     * A null value fails every instanceof test, so it can match only through an id comparison or
     * the final catch-all. The id must not be null, because the first test that reaches id.equals
     * would throw.
     */
    public abstract boolean matches(AttributeIdentifier id, FilterAttribute.Visitable value);

    /** The communication attributes whose values the server computes. */
    static boolean isServerComputed(AttributeIdentifier id) {
        // Used only by the two empty-value kinds, so this list matters only for NoAttributeData
        // values. Four of these ids are also tested by the directional SMART_COMMUNICATION kinds
        // once a value is present.
        return id.equals(DaysSinceLastCommunication.ATTRIBUTE)
                || id.equals(DaysSinceLastCommunicationAccount.ATTRIBUTE)
                || id.equals(DaysWithNoReply.ATTRIBUTE)
                || id.equals(DaysAwaitingMyResponse.ATTRIBUTE)
                || id.equals(LeadAttributeIdentifier.LeadDaysWithNoReplyAttribute.ATTRIBUTE)
                || id.equals(LeadAttributeIdentifier.LeadDaysAwaitingMyResponseAttribute.ATTRIBUTE);
    }
}
