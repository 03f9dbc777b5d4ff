/*
 * Fills the next-task fields of a contact card: the task text, an optional due-date text and a
 * status color. A task whose due date has passed gets the warning role and the warning color. A
 * missing task gets the empty-list text and the disabled color, and any other task gets the
 * secondary color.
 */
package sd;

import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.ui.list.ListItem;
import com.selratia.base.util.DateFormats;

import app.filters.NextTaskAttributeData;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;

import org.joda.time.DateTimeUtils;

import org.joda.time.DateTime;

public final class ContactRowBuilder {
    public static final ListItem.CardItem bindTaskItem(ListItem.CardItem cardItem, Context context, NextTaskAttributeData nextTaskAttributeData) {
        Intrinsics.checkNotNullParameter(cardItem, "<this>");
        ListItem.TextStyle textStyle;
        // With no task, the title falls back to the secondary empty-list string, and the due-date
        // text below stays null.
        if (nextTaskAttributeData == null) {
            String string = context.getString(R.string.next_task_list_empty_text);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ListItem.TextRole textRole = ListItem.TextRole.SECONDARY;
            textStyle = new ListItem.TextStyle(string, false, textRole, 2);
        } else {
            String content = nextTaskAttributeData.getContent();
            DateTime dueDate = nextTaskAttributeData.getDueDate();
            ListItem.TextRole textRole;
            // A task without a due date is never treated as overdue and keeps the primary role.
            // Example: a task due yesterday gets WARNING, and one due tomorrow gets PRIMARY.
            if (dueDate != null) {
                if (dueDate.isBeforeNow()) {
                    textRole = ListItem.TextRole.WARNING;
                } else {
                    textRole = ListItem.TextRole.PRIMARY;
                }
                if (textRole == null) {
                    textRole = ListItem.TextRole.PRIMARY;
                }
            } else {
                textRole = ListItem.TextRole.PRIMARY;
            }
            textStyle = new ListItem.TextStyle(content, false, textRole, 2);
        }
        DateTime dueDate;
        ListItem.TextStyle textStyle2;
        if (nextTaskAttributeData != null && (dueDate = nextTaskAttributeData.getDueDate()) != null) {
            // The due date is cut to its local date before formatting, so only the MMddyy day
            // shows and the time of day is dropped.
            String formatted = DateFormats.getFormatter(DateFormats.DateFormat2.MMddyy).formatDate(dueDate.toLocalDate().toDate());
            Intrinsics.checkNotNullExpressionValue(formatted, "formatted(...)");
            // Uses the same overdue test as the task text, so both texts of one card share a role.
            ListItem.TextRole textRole = dueDate.isBeforeNow() ? ListItem.TextRole.WARNING : ListItem.TextRole.PRIMARY;
            textStyle2 = new ListItem.TextStyle(formatted, false, textRole, 2);
        } else {
            textStyle2 = null;
        }
        ListItem.ListItemStyle.StatusColorStyle colorStyle;
        if (nextTaskAttributeData == null) {
            colorStyle = new ListItem.ListItemStyle.StatusColorStyle(R.color.text_color_disabled);
        } else {
            if (nextTaskAttributeData.getDueDate() != null) {
                BaseDateTime time = nextTaskAttributeData.getDueDate();
                time.getClass();
                long currentTimeMillis = DateTimeUtils.currentTimeMillis();
                // This test uses < against a fresh clock read, matching the isBeforeNow test used
                // by the text roles above.
                if (time.getMillis() < currentTimeMillis) {
                    colorStyle = new ListItem.ListItemStyle.StatusColorStyle(R.color.warning_color);
                    // Overdue tasks return here with the warning color. Every other case that has
                    // a task falls through to the secondary color.
                    return ListItem.CardItem.copy(cardItem, null, null, textStyle, colorStyle, null, textStyle2, null,
                            null, null, null, null, null, null, 523583);
                }
            }
            colorStyle = new ListItem.ListItemStyle.StatusColorStyle(R.color.text_color_secondary);
        }
        // Same argument layout as the overdue return; only the color style differs.
        return ListItem.CardItem.copy(cardItem, null, null, textStyle, colorStyle, null, textStyle2, null, null, null,
                null, null, null, null, 523583);
    }
}
