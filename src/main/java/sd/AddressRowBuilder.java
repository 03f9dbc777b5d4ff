/*
 * Turns a contact's last-communication data into the activity fields of a list card. A shared
 * formatter renders the communication time, and the medium and direction pick the two icons. Both
 * public apply methods follow the same path for their different data types, delegate the medium
 * icon to communicationIcon, and return a changed copy of the card. With no data they show a
 * secondary "no communication" text instead.
 */
package sd;

import android.content.Context;
import android.content.res.Resources;

import com.selratia.base.R;
import com.selratia.base.ui.list.ListItem;
import com.google.common.collect.ImmutableList;

import app.filters.CommunicationMedium;
import app.filters.DaysSinceLastCommunicationData;
import app.filters.LastCommunicationAttributeData;


import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.Instant;

import app.timeformat.DatePattern;
import app.timeformat.DateBucket;
import app.timeformat.DayRule;
import app.timeformat.RuleBasedInstantFormatter;
import app.timeformat.ZoneClock;

public final class AddressRowBuilder {
    /**
     * Formatter shared by both apply methods and built once in the static block below. It holds
     * one rule for instants in the today bucket, plus a fallback over an infinite bucket that uses
     * the days-ago pattern. Both rules read the default zone clock.
     */
    public static final RuleBasedInstantFormatter DEFAULT_DATE_RANGE;

    static {
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        Object[] rules = new Object[4];
        DateBucket dateBucket = DateBucket.TODAY;
        DatePattern datePattern = DatePattern.TODAY;
        rules[0] = new DayRule(dateBucket, datePattern, zoneClock);
        DatePattern datePattern2 = DatePattern.DAYS_AGO;
        // The fallback is given to the formatter apart from the rule list, so an instant that no
        // listed rule claims still gets a days-ago string.
        DayRule fallbackRule = new DayRule(DateBucket.INFINITY, datePattern2, zoneClock);
        DEFAULT_DATE_RANGE = new RuleBasedInstantFormatter(ImmutableList.of(rules[0]), fallbackRule);
    }

    public static final ListItem.CardItem applyActivityItem(ListItem.CardItem cardItem, Context context, DaysSinceLastCommunicationData communicationData) {
        Intrinsics.checkNotNullParameter(cardItem, "<this>");
        ListItem.CardItem result;
        // A null input is the only case that yields the placeholder text. In that branch both icon
        // arguments to copy stay null, while the non-null branch fills the text slot and both icon
        // slots.
        if (communicationData == null) {
            String string = context.getString(R.string.no_communication);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ListItem.TextRole textRole = ListItem.TextRole.SECONDARY;
            result = ListItem.CardItem.copy(cardItem, null, null, null, null, null, null, null,
                    new ListItem.TextStyle(string, false, textRole, 2), null, null, null, null, null, 520191);
        } else {
            Instant instant = communicationData.dateTime.toInstant();
            Resources resources = context.getResources();
            String formatted = DEFAULT_DATE_RANGE.format(instant, resources);
            Intrinsics.checkNotNullExpressionValue(formatted, "formatDate(...)");
            ListItem.TextStyle textStyle = new ListItem.TextStyle(formatted, false, null, 6);
            ListItem.ListItemStyle communicationIcon = communicationIcon(communicationData.medium);
            ListItem.ListItemStyle directionIcon;
            // Direction maps one-to-one to the incoming or outgoing icon. Any other constant
            // throws NoWhenBranchMatchedException, and a null direction makes the switch itself
            // throw NullPointerException.
            switch (communicationData.direction) {
                case INCOMING:
                    directionIcon = ListItem.ListItemStyle.IncomingIcon.INSTANCE;
                    break;
                case OUTGOING:
                    directionIcon = ListItem.ListItemStyle.OutgoingIcon.INSTANCE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            result = ListItem.CardItem.copy(cardItem, null, null, null, null, null, null, null, textStyle,
                    communicationIcon, directionIcon, null, null, null, 495615);
        }
        return result;
    }

    /**
     * Same steps as applyActivityItem, line for line, but reads a LastCommunicationAttributeData.
     * A change to the output of one method has to be made in both to keep the two card kinds
     * alike.
     */
    public static final ListItem.CardItem applyCommunicationItem(ListItem.CardItem cardItem, Context context, LastCommunicationAttributeData communicationData) {
        Intrinsics.checkNotNullParameter(cardItem, "<this>");
        ListItem.CardItem result;
        if (communicationData == null) {
            String string = context.getString(R.string.no_communication);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ListItem.TextRole textRole = ListItem.TextRole.SECONDARY;
            result = ListItem.CardItem.copy(cardItem, null, null, null, null, null, null, null,
                    new ListItem.TextStyle(string, false, textRole, 2), null, null, null, null, null, 520191);
        } else {
            Instant instant = communicationData.dateTime.toInstant();
            Resources resources = context.getResources();
            String formatted = DEFAULT_DATE_RANGE.format(instant, resources);
            Intrinsics.checkNotNullExpressionValue(formatted, "formatDate(...)");
            ListItem.TextStyle textStyle = new ListItem.TextStyle(formatted, false, null, 6);
            ListItem.ListItemStyle communicationIcon = communicationIcon(communicationData.medium);
            ListItem.ListItemStyle directionIcon;
            switch (communicationData.direction) {
                case INCOMING:
                    directionIcon = ListItem.ListItemStyle.IncomingIcon.INSTANCE;
                    break;
                case OUTGOING:
                    directionIcon = ListItem.ListItemStyle.OutgoingIcon.INSTANCE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            result = ListItem.CardItem.copy(cardItem, null, null, null, null, null, null, null, textStyle,
                    communicationIcon, directionIcon, null, null, null, 495615);
        }
        return result;
    }

    /**
     * Calls and texts map to fixed icon singletons, while email gets a color style built from
     * R.color.icons on each call. Any other medium throws NoWhenBranchMatchedException, and a null
     * medium throws NullPointerException from the switch.
     */
    public static final ListItem.ListItemStyle communicationIcon(CommunicationMedium communicationType) {
        ListItem.ListItemStyle icon;
        switch (communicationType) {
            case CALL:
                icon = ListItem.ListItemStyle.CallIcon.INSTANCE;
                break;
            case EMAIL:
                icon = new ListItem.ListItemStyle.ColorStyle(R.color.icons);
                break;
            case TEXT:
                icon = ListItem.ListItemStyle.TextIcon.INSTANCE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return icon;
    }
}
