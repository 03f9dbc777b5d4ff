/*
 * Rewrites a list card so it shows the value of the list's primary sorting attribute. invoke
 * receives a card and the sorting data, which pairs an attribute with its value, and returns a
 * card built for that attribute. The attribute identifier picks the branch. The next-email
 * attributes are styled here by execution status. Next-task and the two last-communication
 * attributes go to row builders. Any other attribute is turned into text by a StringValueFormatter
 * visitor and placed on a copy of the card. Of the shared dependencies, only the context is read.
 */
package com.selratia.base.ui.list.blueprints;

import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.DaysSinceLastCommunication;
import com.selratia.base.telderen.DaysSinceLastCommunicationAccount;
import com.selratia.base.telderen.LastOrCompanyName;
import com.selratia.base.telderen.LastVisitSummary;
import com.selratia.base.telderen.NextTask;
import com.selratia.base.ui.list.ListItem;
import com.selratia.base.util.DateFormats;

import app.filters.DaysSinceLastCommunicationData;
import app.filters.FilterAttribute;
import app.filters.LastCommunicationAttributeData;
import app.filters.NextEmailAttributeData;
import app.filters.NextTaskAttributeData;
import org.joda.time.DateTime;
import app.attributes3.StringValueFormatter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import sd.AddressRowBuilder;
import sd.ContactRowBuilder;
import app.list.filters.ListFilterDependencies;
import app.list.cards.PrimarySortingDecorator;
import app.sequence.model.ExecutionStatus;

/**
 * Implemented as a Kotlin two-argument function so it can be passed wherever a (CardItem,
 * PrimarySortingData) -> CardItem function is expected.
 */
public final class SmartFilterBlueprintMapper extends Lambda<ListItem.CardItem> implements Function2<ListItem.CardItem, PrimarySortingDecorator.PrimarySortingData, ListItem.CardItem> {
    public final ListFilterDependencies dependencies;

    public SmartFilterBlueprintMapper(ListFilterDependencies dependencies) {
        // The argument 2 is the arity of the Kotlin function type.
        super(2);
        this.dependencies = dependencies;
    }

    @Override
    public final ListItem.CardItem invoke(ListItem.CardItem cardItem, PrimarySortingDecorator.PrimarySortingData primarySortingData) {
        ListItem.CardItem updatedItem;
        LastCommunicationAttributeData lastCommunicationAttributeData;
        DaysSinceLastCommunicationData daysSinceLastCommunicationData;
        NextTaskAttributeData nextTaskAttributeData;
        ListItem.TextStyle textStyle;
        ListItem.ListItemStyle.ColorStyle colorStyle;
        ListItem.CardItem its = cardItem;
        PrimarySortingDecorator.PrimarySortingData it = primarySortingData;
        Intrinsics.checkNotNullParameter(its, "$this$$receiver");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        Attribute attribute = it.attribute;
        AttributeIdentifier fieldName = attribute.getIdentifier();
        // Stays null unless a blocked next email is found, so the copied card gets no action in
        // every other case.
        ListItem.ListItemStyle.ItemAction action = null;
        // Both the lead and the account variants of the next-email attribute share one rendering
        // path.
        boolean isNextEmailAttribute = Intrinsics.areEqual(fieldName, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE) ? true : Intrinsics.areEqual(fieldName, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE);
        FilterAttribute.Visitable attributeData = it.attributeData;
        ListFilterDependencies listFilterDependencies = this.dependencies;
        if (isNextEmailAttribute) {
            Context context = listFilterDependencies.context;
            // Data of any other type is treated like no data, so the card shows the no-next-email
            // state.
            NextEmailAttributeData nextEmailData = attributeData instanceof NextEmailAttributeData ? (NextEmailAttributeData) attributeData : null;
            ListItem.ListItemStyle.ColorStyle disabledColorStyle = new ListItem.ListItemStyle.ColorStyle(R.color.text_color_disabled);
            if (nextEmailData == null) {
                String string = context.getString(R.string.no_next_email);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ListItem.TextRole disabledRole = ListItem.TextRole.SECONDARY;
                // Without data, the main text is the no_next_email string in the SECONDARY role,
                // and the icon later gets the disabled colour.
                textStyle = new ListItem.TextStyle(string, false, disabledRole, 2);
            } else {
                String emailTemplateName = nextEmailData.getEmailTemplateName();
                // A missing template name falls back to the engage_unknown string, so the text is
                // never null when data exists.
                if (emailTemplateName == null) {
                    emailTemplateName = context.getString(R.string.engage_unknown);
                    Intrinsics.checkNotNullExpressionValue(emailTemplateName, "getString(...)");
                }
                // A BLOCKED status shows the template in the WARNING role; every other status uses
                // PRIMARY.
                ListItem.TextRole templateRole = nextEmailData.getStatus() == ExecutionStatus.BLOCKED ? ListItem.TextRole.WARNING : ListItem.TextRole.PRIMARY;
                textStyle = new ListItem.TextStyle(emailTemplateName, false, templateRole, 2);
            }
            String senderName = null;
            // The assignment inside the condition reads the sender name. The unknown fallback
            // applies only when data exists and the name is null; without data, senderName stays
            // null.
            if (nextEmailData != null && (senderName = nextEmailData.getEmailSenderName()) == null) {
                senderName = context.getString(R.string.engage_unknown);
                Intrinsics.checkNotNullExpressionValue(senderName, "getString(...)");
            }
            // Icon colour follows the same three cases as the text: disabled without data, warning
            // when blocked, primary otherwise.
            if (nextEmailData == null) {
                colorStyle = disabledColorStyle;
            } else if (nextEmailData.getStatus() == ExecutionStatus.BLOCKED) {
                colorStyle = new ListItem.ListItemStyle.ColorStyle(R.color.warning_color);
            } else {
                colorStyle = new ListItem.ListItemStyle.ColorStyle(R.color.primary_color);
            }
            ListItem.ListItemStyle.ColorStyle iconStyle = colorStyle;
            // Only when data exists and the status is BLOCKED does the card get BLOCKED_ACTION.
            if (!(nextEmailData == null || nextEmailData.getStatus() != ExecutionStatus.BLOCKED)) {
                action = ListItem.ListItemStyle.ItemAction.BLOCKED_ACTION;
            }
            ListItem.TextStyle dateStyle;
            // Without data the date text is null, so only a scheduled email shows a date.
            if (nextEmailData == null) {
                dateStyle = null;
            } else {
                DateTime scheduled = nextEmailData.getScheduledFor();
                // The scheduled time goes to the shared MMddyy formatter as epoch millis.
                String scheduledForDate = DateFormats.getFormatter(DateFormats.DateFormat2.MMddyy).formatMillis(scheduled.getMillis());
                Intrinsics.checkNotNullExpressionValue(scheduledForDate, "formatted(...)");
                ListItem.TextRole dateRole = nextEmailData.getStatus() == ExecutionStatus.BLOCKED ? ListItem.TextRole.WARNING : ListItem.TextRole.PRIMARY;
                dateStyle = new ListItem.TextStyle(scheduledForDate, false, dateRole, 2);
            }
            // Returns a copy of the card with the sender, main text, icon style, action and date
            // replaced.
            return ListItem.CardItem.copy(its, null, senderName, textStyle, iconStyle, action, dateStyle, null, null, null, null, null, null, null, 523295);
        } else if (Intrinsics.areEqual(fieldName, NextTask.NEXT_TASK)) {
            Context context = listFilterDependencies.context;
            if (attributeData instanceof NextTaskAttributeData) {
                nextTaskAttributeData = (NextTaskAttributeData) attributeData;
            } else {
                nextTaskAttributeData = null;
            }
            return ContactRowBuilder.bindTaskItem(its, context, nextTaskAttributeData);
        } else if (Intrinsics.areEqual(fieldName, DaysSinceLastCommunicationAccount.ATTRIBUTE)) {
            Context context = listFilterDependencies.context;
            if (attributeData instanceof LastCommunicationAttributeData) {
                lastCommunicationAttributeData = (LastCommunicationAttributeData) attributeData;
            } else {
                lastCommunicationAttributeData = null;
            }
            return AddressRowBuilder.applyCommunicationItem(its, context, lastCommunicationAttributeData);
        } else if (Intrinsics.areEqual(fieldName, DaysSinceLastCommunication.ATTRIBUTE)) {
            Context context = listFilterDependencies.context;
            if (attributeData instanceof DaysSinceLastCommunicationData) {
                daysSinceLastCommunicationData = (DaysSinceLastCommunicationData) attributeData;
            } else {
                daysSinceLastCommunicationData = null;
            }
            return AddressRowBuilder.applyActivityItem(its, context, daysSinceLastCommunicationData);
        } else {
            Context context = listFilterDependencies.context;
            StringValueFormatter stringValueFormatter = new StringValueFormatter(context);
            String valueString = attributeData.accept(stringValueFormatter);
            // When the formatter yields no string, the card is returned unchanged rather than
            // copied.
            if (valueString == null) {
                return its;
            }
            // Checked before the data type, so the last-or-company-name attribute gets its own
            // card field even if its type were DATE.
            if (Intrinsics.areEqual(attribute.getIdentifier(), LastOrCompanyName.LAST_OR_COMPANY_NAME)) {
                updatedItem = ListItem.CardItem.copy(its, null, null, null, null, null, null, null, null, null, null, null, null, valueString, 393215);
            } else if (attribute.getIdentifier().getDataType() == AttributeJson.DataType.DATE) {
                updatedItem = ListItem.CardItem.copy(its, null, null, null, null, null, null, valueString, null, null, null, null, null, null, 522239);
            } else if (Intrinsics.areEqual(attribute.getIdentifier(), LastVisitSummary.ATTRIBUTE)) {
                updatedItem = ListItem.CardItem.copy(its, null, null, new ListItem.TextStyle(valueString, true, null, 4), null, null, null, null, null, null, null, null, null, null, 524223);
            } else {
                updatedItem = ListItem.CardItem.copy(its, null, null, new ListItem.TextStyle(valueString, false, null, 4), null, null, null, null, null, null, null, null, null, null, 524223);
            }
            return updatedItem;
        }
    }
}
