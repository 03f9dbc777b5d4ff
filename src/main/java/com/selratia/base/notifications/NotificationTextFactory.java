/*
 * Turns each kind of notification model into display text for notifications and the notification
 * center. Each visit method reads its notification's fields and fills localized resource strings
 * with them. It returns a NotificationText holding up to five text values and an icon resource;
 * three methods pass 0 as the icon. htmlString and quantityHtml produce styled Spanned text, and
 * quantityString handles plain plurals. The mention path waits on the MentionResolver before
 * replacing placeholders, and the date paths pick a DayRule from an ordered list. The only shared
 * state is the two final fields, so the visit methods are independent of each other and can be
 * called in any order.
 */
package com.selratia.base.notifications;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import app.error.AppUtils;

import app.customfields.BooleanValueFormatter;
import app.customfields.CustomFieldType;
import app.customfields.DateValueConverter;
import app.customfields.ValueConverter;

import app.engage.DispatchingFunction;

import app.timeformat.DateBucket;
import app.timeformat.DatePattern;
import app.timeformat.DayRule;
import app.timeformat.ZoneClock;

import com.selratia.base.R;
import com.selratia.base.util.TextFormatting;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import rx.observables.BlockingObservable;

import mentions.MentionData;
import mentions.MentionResolver;
import mentions.NoteContent;

import animation.listeners.MiscUtils;

import notifications.model.AttachmentNotification;
import notifications.model.BatchAssignmentNotification;
import notifications.model.CalendarEventNotification;
import notifications.model.ChildrenNotification;
import notifications.model.ContactNotification;
import notifications.model.CustomFieldNotification;
import notifications.model.EmailNotification;
import notifications.model.EventInvitationNotification;
import notifications.model.GroupNotification;
import notifications.model.NamedNotification;
import notifications.model.NoteNotification;
import notifications.model.ObjectNotification;
import notifications.model.PersonNotification;
import notifications.model.PlaceholderNotification;
import notifications.model.RelatedDealsNotification;
import notifications.model.RelatedObjectNotification;
import notifications.model.ReminderNotification;
import notifications.model.SimpleNotification;
import notifications.model.StageNotification;
import notifications.model.TaskAssignmentNotification;
import notifications.model.TaskNotification;
import notifications.model.UnknownNotification;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.Instant;

/**
 * Implements NotificationVisitor, so the visit method matching a notification's type builds its
 * text, and each returns that NotificationText as Object. Apart from the context and resolver it
 * keeps no state between calls. visitActivity blocks the calling thread until mention resolution
 * finishes.
 */
public final class NotificationTextFactory implements NotificationVisitor {

    /**
     * In this class it is read only by visitActivity, which waits on the observable that
     * resolveMentions returns.
     */
    public final MentionResolver mentionParser;
    /**
     * Source of every string, plural, color and Resources lookup below, so all output follows this
     * context's locale and configuration.
     */
    public final Context context;

    /**
     * Both collaborators are stored as given; nothing is resolved or checked until a visit method
     * runs.
     */
    public NotificationTextFactory(Context context, MentionResolver mentionParser) {
        this.context = context;
        this.mentionParser = mentionParser;
    }

    /**
     * Export-complete text made entirely from fixed resources; nothing is read from the
     * notification itself. The fifth slot is filled from the same subtitle resource as the second,
     * so that text appears twice in the result.
     */
    @Override
    public final Object visitGenericEntry(UnknownNotification unknownNotification) {
        String exportFinishedTitle = context.getString(R.string.notification_export_complete_title, new Object[0]);
        String exportFinishedSubtitle = context.getString(R.string.notification_export_complete_subtitle, new Object[0]);
        String exportFinishedDefaultMessage = context.getString(R.string.notification_export_complete_subtitle, new Object[0]);

        return new NotificationText(exportFinishedTitle,
                exportFinishedSubtitle,
                null,
                null,
                exportFinishedDefaultMessage,
                R.drawable.ic_material_export_inverse);
    }

    /**
     * Batch assignment text. The assignment type first maps to a label resource id, which is
     * resolved to text. That label is then placed after the parent object count in the title
     * format, and the actor name alone fills the subtitle.
     */
    @Override
    public final Object visitBatch(BatchAssignmentNotification notification) {
        int assignmentTypeResId = BatchAssignmentNotification.AssignmentType.getTypeLabelResId(notification.getAssignmentType());
        String assignmentTypeLabel = context.getString(assignmentTypeResId, new Object[0]);
        String title = context.getString(R.string.multiple_assignment_notification_center_title, notification.parentObjectCount, assignmentTypeLabel);
        String subtitle = context.getString(R.string.notification_center_assignment_subtitle, notification.actorName);

        return new NotificationText(
                title,
                subtitle,
                null,
                null,
                null,
                R.drawable.ic_material_add_inverse);
    }

    /**
     * Plural counterpart of htmlString. The count only picks the plural form, and args pass
     * through TextFormatting.escapeAngleBrackets before filling the placeholders. The formatted
     * text is then parsed by Html.fromHtml, so markup inside the plural resource becomes styling.
     * Because count is not itself a format argument, callers that show the number also put it in
     * args.
     */
    public final Spanned quantityHtml(Object[] args, int plurals, int count) {
        return Html.fromHtml(context.getResources().getQuantityString(plurals, count, TextFormatting.escapeAngleBrackets(args)));
    }


    /**
     * Note-added text. The raw note content is the first slot as is, and the actor name and
     * content fill the other strings. The two Spanned slots go through htmlString, so markup in
     * those resources is rendered.
     */
    @Override
    public final Object visitNoteEdit(NoteNotification notification) {
        String systemTitle = notification.content;
        String notificationCenterTitle = context.getString(R.string.added_by, notification.actorName);
        String systemSubtitle = context.getString(R.string.notification_system_title_note_added, notification.content);
        Spanned notificationCenterSubtitle =
                htmlString(R.string.notification_system_subtitle_added_by_actor, notification.actorName);
        Spanned singleLine = htmlString(R.string.single_line_notification_note_added, notification.actorName, notification.content);

        return new NotificationText(
                systemTitle,
                notificationCenterTitle,
                systemSubtitle,
                notificationCenterSubtitle,
                singleLine,
                R.drawable.ic_material_notes_inverse);
    }


    /**
     * Email text for an email with related deals. Both plural titles are chosen by
     * relatedDealsCount and given no format arguments. The notification-center subtitle is built
     * as a black-colored prefix (deal name or deal count) followed by the email subject.
     */
    @Override
    public final Object visitInbox(RelatedDealsNotification notification) {

        Resources r = context.getResources();

        final String title = r.getQuantityString(R.plurals.email_sentiment_notification_title,
                notification.relatedDealsCount);
        // The subject is passed through AppUtils.orEmptySubject once, and that one value is used
        // for the second slot and the subtitle tail.
        final String message = AppUtils.orEmptySubject(notification.emailSubject, r);
        final String systemMessage = r.getQuantityString(R.plurals.email_sentiment_system_notification_title,
                notification.relatedDealsCount);

        final SpannableStringBuilder notificationCenterSubtitle = new SpannableStringBuilder();
        // A single span instance is enough because only one branch below runs and attaches it
        // once.
        final ForegroundColorSpan span = new ForegroundColorSpan(r.getColor(R.color.black));

        // Exactly one related deal shows that deal's name as the prefix; any other count,
        // including 0, uses the plural count phrase instead.
        if (notification.relatedDealsCount == 1) {
            notificationCenterSubtitle.append(notification.relatedDealName);
            notificationCenterSubtitle.append(" ");
            // The span covers 0 to the current length, that is, the name plus its trailing space.
            // With an exclusive end, text appended later is not covered: for a name "Acme" the
            // span is 0..5 and the subject added after index 5 keeps the default color.
            notificationCenterSubtitle.setSpan(span, 0, notificationCenterSubtitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } else {
            // The count is passed both as the plural selector and as the format argument. For 3
            // deals, the form for 3 is chosen and 3 is written into it.
            final String changedCount = quantityString(new Object[]{notification.relatedDealsCount},
                    R.plurals.email_sentiment_deals_count,
                    notification.relatedDealsCount);
            notificationCenterSubtitle.append(changedCount);
            notificationCenterSubtitle.append(" ");
            notificationCenterSubtitle.setSpan(span, 0, notificationCenterSubtitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        // Appended only after setSpan, so the subject falls outside the colored range in both
        // branches.
        notificationCenterSubtitle.append(message);

        return new NotificationText(
                title,
                message,
                systemMessage,
                notificationCenterSubtitle,
                null,
                R.drawable.ic_material_lightbulb_inverse);
    }


    /**
     * Lead status change text. MiscUtils.replaceOrFallback is applied to first name, last name and
     * company name twice, once for each string that shows the person. Both calls get the same
     * inputs and feed their results into different resources.
     */
    @Override
    public final Object visitLeadEvent(ContactNotification notification) {
        String notificationCenterTitle = context.getString(R.string.notification_title_lead_status_changed, notification.name);
        String systemTitle = context.getString(R.string.notification_subtitle_changed_by_user, notification.actorName);
        String notificationCenterSubtitle = context.getString(R.string.notification_system_title_lead_status_change,
                MiscUtils.replaceOrFallback(notification.firstName, notification.lastName, notification.companyName),
                notification.name);
        Spanned systemSubtitle = htmlString(R.string.notification_system_subtitle_changed_by_actor, notification.actorName);
        Spanned single = htmlString(R.string.single_line_notification_lead_status_changed, notification.actorName,
                MiscUtils.replaceOrFallback(notification.firstName, notification.lastName, notification.companyName),
                notification.name);

        return new NotificationText(
                notificationCenterTitle,
                systemTitle,
                notificationCenterSubtitle,
                systemSubtitle,
                single,
                R.drawable.ic_material_status_change_inverse);
    }

    /**
     * Formats a string resource after passing every argument through
     * TextFormatting.escapeAngleBrackets, then parses the whole result with Html.fromHtml. Tags
     * written in the resource itself therefore become styling. Every non-plural Spanned value in
     * this class comes from here.
     */
    public final Spanned htmlString(int resId, Object... args) {
        return Html.fromHtml(context.getString(resId, TextFormatting.escapeAngleBrackets(args)));
    }

    /**
     * Task-completed text. The task content is the first slot unchanged and is also formatted into
     * the system title and the single line; the fourth slot is null.
     */
    @Override
    public final Object visitTask(TaskAssignmentNotification notification) {

        String systemNotificationTitle = context.getString(R.string.notification_system_title_task_completed, notification.content);
        Spanned notificationCenterTitle = htmlString(R.string.notification_system_subtitle_task_completed, notification.actorName);
        Spanned notificationCenterSubtitle = htmlString(R.string.notification_system_singleline_task_completed, notification.content, notification.actorName);

        return new NotificationText(notification.content,
                notificationCenterTitle,
                systemNotificationTitle,
                null,
                notificationCenterSubtitle,
                R.drawable.ic_material_tasks_inverse);
    }


    /**
     * Email-viewed text. The subject is passed through AppUtils.orEmptySubject once and reused in
     * the first slot, the system title and the single line.
     */
    @Override
    public final Object visitSentMessage(EmailNotification notification) {
        final String message = AppUtils.orEmptySubject(notification.subject, context.getResources());

        final String notificationCenterTitle;
        final CharSequence notificationCenterSubtitle;
        final Spanned notificationCenterSingleLine;

        // Exactly one recipient uses the singular resources that name the actor. Any other count
        // uses plural resources keyed on recipientCount.
        if (notification.recipientCount == 1) {
            notificationCenterTitle = context.getString(R.string.notification_center_subtitle_email_viewed_single_recipient, notification.actorName);
            notificationCenterSubtitle = htmlString(R.string.email_viewed_system_notification_subtitle, notification.actorName);
            notificationCenterSingleLine = htmlString(
                    R.string.notification_center_single_line_email_viewed_single_recipient,
                    notification.actorName,
                    message);
        } else {
            notificationCenterTitle = quantityString(new Object[]{notification.recipientCount},
                    R.plurals.notification_center_subtitle_email_viewed_multiple_recipients,
                    notification.recipientCount
            );
            // The argument order (count, then subject) must match the placeholders of the plural
            // resource.
            notificationCenterSingleLine = quantityHtml(new Object[]{notification.recipientCount, message},
                    R.plurals.notification_center_single_line_email_viewed_multiple_recipients,
                    notification.recipientCount
            );
            // In the plural case the subtitle is the same plain String as the title. This is why
            // the subtitle is typed CharSequence, since it holds a Spanned in the other branch.
            notificationCenterSubtitle = notificationCenterTitle;
        }
        final String systemNotificationTitle = context.getString(R.string.email_viewed_system_notification_title, message);

        return new NotificationText(message,
                notificationCenterTitle,
                systemNotificationTitle,
                notificationCenterSubtitle,
                notificationCenterSingleLine,
                R.drawable.ic_material_email_inverse);
    }

    /**
     * Plain plural lookup with no escaping and no HTML parsing: count selects the form and args
     * fill its placeholders.
     */
    public final String quantityString(Object[] args, int plurals, int count) {
        return context.getResources().getQuantityString(plurals, count, args);
    }

    /**
     * File-added text. It uses the uploader's name where the other visitors use an actor name, and
     * the file name serves as the first slot unchanged.
     */
    @Override
    public final Object visitFile(AttachmentNotification notification) {
        String systemTitle = notification.fileName;
        String notificationCenterTitle = context.getString(R.string.added_by, notification.uploaderName);
        String systemSubtitle = context.getString(R.string.notification_system_title_file_added, notification.fileName);
        Spanned centerSubtitle =
                htmlString(R.string.notification_system_subtitle_added_by_actor, notification.uploaderName);
        Spanned singleLine = htmlString(R.string.single_line_notification_file_added,
                notification.uploaderName,
                notification.fileName);

        return new NotificationText(
                systemTitle,
                notificationCenterTitle,
                systemSubtitle,
                centerSubtitle,
                singleLine,
                R.drawable.ic_material_documents_inverse);
    }


    /**
     * Appointment-assigned text. The subtitle combines a formatted start date with the actor name.
     * The date format comes from the first DayRule whose threshold matches the start time, or from
     * the fallback rule.
     */
    @Override
    public final Object visitItem(EventInvitationNotification notification) {
        final String notificationTitleString = context.getString(R.string.notification_system_title_appointment_assigned,
                notification.name);

        final DayRule fallbackRule =
                new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, ZoneClock.DEFAULT);
        // This list is built with no rules, so firstMatch finds nothing. The fallback rule's
        // YEAR_MONTH_NAME_MONTH_DAY pattern is then used for every start time.
        final ImmutableList<DayRule> rules = new ImmutableList.Builder<DayRule>().build();
        // The raw startAt is wrapped in a Joda Instant, the type that both threshold.matches and
        // formatter.format take.
        final Instant startAt = new Instant(notification.startAt);
        final Resources resources = context.getResources();
        final DayRule dayRule =
                FluentIterable.
                        from(rules).
                        firstMatch(rule -> rule.threshold.matches(startAt, rule.adapter)).
                        or(fallbackRule);

        // The formatted date is the first format argument and the actor name the second, matching
        // the resource's placeholder order.
        final String notificationCenterSubtitle =
                context.getString(R.string.notification_subtitle_appointment_assigned_by_actor,
                        dayRule.
                                formatter.
                                format(
                                        startAt,
                                        dayRule.
                                                adapter,
                                        resources),
                        notification.actorName);

        final Spanned systemNotificationSubtitle =
                htmlString(R.string.notification_system_subtitle_assigned_by_actor, notification.actorName);

        final Spanned singleLineSubtitle =
                htmlString(R.string.single_line_notification_appointment_assigned, notification.actorName, notification.name);

        return new NotificationText(
                notificationTitleString,
                notificationCenterSubtitle,
                null,
                systemNotificationSubtitle,
                singleLineSubtitle,
                R.drawable.ic_material_calendar_inverse);
    }

    /**
     * Deal stage change text. The stage name appears in the title and again, after the deal name,
     * in the system title and the single line.
     */
    @Override
    public final Object visitDeal(StageNotification notification) {
        String notificationCenterTitle = context.getString(R.string.notification_title_deal_stage_change, notification.stageName);
        String systemTitle = context.getString(R.string.notification_subtitle_changed_by_user, notification.actorName);
        String notificationCenterSubtitle = context.getString(R.string.notification_system_title_deal_stage_change,
                notification.name, notification.stageName);
        Spanned systemSubtitle = htmlString(R.string.notification_system_subtitle_changed_by_actor, notification.actorName);
        Spanned single = htmlString(R.string.single_line_notification_deal_stage_change, notification.actorName,
                notification.name, notification.stageName
        );

        return new NotificationText(
                notificationCenterTitle,
                systemTitle,
                notificationCenterSubtitle,
                systemSubtitle,
                single,
                R.drawable.ic_material_status_change_inverse);
    }

    /**
     * Contact-assigned text. The title resource takes no arguments; the actor and contact names
     * fill the remaining strings.
     */
    @Override
    public final Object visitContact(ObjectNotification notification) {
        String message = context.getString(R.string.notification_title_contact_assignment, new Object[0]);
        String notificationCenterSubtitle = context.getString(R.string.notification_center_assignment_subtitle, notification.actorName);
        String systemSubtitle = context.getString(R.string.notification_system_title_contact_assigned, notification.name);
        Spanned systemMessage = htmlString(R.string.notification_system_subtitle_assigned_by_actor, notification.actorName);
        Spanned singleLine = htmlString(R.string.single_line_notification_contact_assigned,
                notification.actorName,
                notification.name);

        return new NotificationText(
                message,
                notificationCenterSubtitle,
                systemSubtitle,
                systemMessage,
                singleLine,
                R.drawable.ic_material_add_inverse);
    }

    @Override
    public final Object visitActivity(RelatedObjectNotification notification) {
        // Notes longer than 500 characters are cut to their first 500 before resolution. A
        // 620-character note keeps characters 0..499, and any mention placeholder beyond that
        // point is gone. Notes of 500 characters or fewer pass through unchanged.
        final int noteContentLimit = 500;
        String max = notification.getRelatedObjectContent();
        if (max.length() > noteContentLimit) {
            max = max.substring(0, noteContentLimit);
        }

        // The mention lookup is run to completion here through single(), so this call waits until
        // the resolver has produced the note text and its mention list.
        final NoteContent content = BlockingObservable.from(mentionParser.
                resolveMentions(max)).
                single();
        // single() throws instead of returning if the observable completes without an item or
        // emits more than one. The resolver must therefore emit exactly one NoteContent.
        final String text = content.note;
        final List<MentionData> mentions = content.mentions;

        // Each mention placeholder in the note text is shown as "@" followed by the mentioned name.
        final LinkedHashMap<String, String> mentionNames = new LinkedHashMap<>();
        // A LinkedHashMap keeps keys in first-seen order for the alternation below. A repeated key
        // keeps its first position but takes the last value put for it.
        for (MentionData mention : mentions) {
            mentionNames.put(mention.key, "@" + mention.value);
        }

        // Builds a regex of the form "(k1|k2|...)" from the placeholder keys. Pattern.quote makes
        // each key match literally even if it contains regex metacharacters. Alternatives are
        // tried left to right, so when one key is a prefix of another at the same position, the
        // one earlier in map order is used.
        final StringBuilder alternatives = new StringBuilder("(");
        boolean first = true;
        for (String placeholder : mentionNames.keySet()) {
            if (!first) {
                alternatives.append("|");
            }
            alternatives.append(Pattern.quote(placeholder));
            first = false;
        }
        alternatives.append(")");
        final Pattern pattern = Pattern.compile(alternatives.toString());

        final Matcher matcher = pattern.matcher(text);
        String message;
        // The emptiness check matters: with no mentions the pattern is "()", which matches the
        // empty string at every position. Skipping straight to the else branch leaves the text
        // unchanged. find(0) likewise skips the loop when no key occurs in the text.
        if (!mentionNames.isEmpty() && matcher.find(0)) {
            final int length = text.length();
            final StringBuilder builder = new StringBuilder(length);
            int lastEnd = 0;
            boolean found;
            // Copies the text between matches and substitutes each match. For example, take text
            // "a K b" with key "K" mapped to "@Ann". The match spans 2..3, so "a " and "@Ann" are
            // appended and lastEnd becomes 3. find(3) fails and the loop ends, and the tail " b"
            // gives "a @Ann b".
            do {
                builder.append(text, lastEnd, matcher.start());
                // group() returns the exact key text that matched, so this lookup always finds the
                // replacement name.
                builder.append((CharSequence) mentionNames.get(matcher.group()));
                lastEnd = matcher.end();
                // An empty match moves the search on by one character.
                int next = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
                // The next <= length guard keeps the search start within the input, since
                // Matcher.find(int) throws IndexOutOfBoundsException for a start past the end.
                found = next <= length && matcher.find(next);
            } while (lastEnd < length && found);
            // Copies whatever follows the final match; when a placeholder ends the text, nothing
            // is appended.
            if (lastEnd < length) {
                builder.append(text, lastEnd, length);
            }
            message = builder.toString();
        } else {
            message = text;
        }

        // The creator's name, rather than an actor name, fills the title, the subtitle and the
        // single line.
        final String notificationCenterTitle = context.getString(R.string.mentioned_in_note_by, notification.getCreatorName());
        final String systemNotificationTitle = context.getString(R.string.notification_system_title_note_mention, message);
        final Spanned notificationCenterSubtitle = htmlString(R.string.notification_system_subtitle_note_mention, notification.getCreatorName());
        final Spanned singleLine = htmlString(R.string.single_line_notification_note_mention, notification.getCreatorName(), message);

        return new NotificationText(message,
                notificationCenterTitle,
                systemNotificationTitle,
                notificationCenterSubtitle,
                singleLine,
                R.drawable.ic_material_notes_inverse);
    }


    /**
     * Lead-assigned text. It has the same shape as contact and deal assignment, with the name
     * taken from getDisplayName and lead-specific resources.
     */
    @Override
    public final Object visitLeadChange(PersonNotification notification) {
        String notificationTitle = context.getString(R.string.notification_title_lead_assignment, new Object[0]);
        String notificationCenterSubtitle = context.getString(R.string.notification_center_assignment_subtitle, notification.actorName);
        String systemNotificationMessage = context.getString(R.string.notification_system_title_lead_assigned, notification.getDisplayName());
        Spanned systemMessage = htmlString(R.string.notification_system_subtitle_assigned_by_actor, notification.actorName);
        Spanned singleLine = htmlString(R.string.single_line_notification_lead_assigned, notification.actorName, notification.getDisplayName());

        return new NotificationText(
                notificationTitle,
                notificationCenterSubtitle,
                systemNotificationMessage,
                systemMessage,
                singleLine,
                R.drawable.ic_material_add_inverse);
    }

    /**
     * Custom-field change text. The raw value is parsed and then displayed by a converter chosen
     * from the field's type name. That displayed value appears in the title, the subtitles and the
     * single line.
     */
    @Override
    public final Object visitTyped(final CustomFieldNotification cfNotification) {
        final String valueType = cfNotification.valueType;
        final String customFieldSetting = cfNotification.customFieldSetting;
        final ValueConverter converter;
        // DATE builds its converter from the field setting and DATETIME from true. BOOL and
        // BOOLEAN share one boolean formatter. Every other type falls to an AppUtils instance used
        // as the generic converter.
        switch (CustomFieldType.Companion.fromTypeName(valueType)) {
            case DATE:
                converter = new DateValueConverter(customFieldSetting);
                break;
            case DATETIME:
                converter = new DateValueConverter(true);
                break;
            case BOOL:
            case BOOLEAN:
                converter = new BooleanValueFormatter();
                break;
            default:
                converter = new AppUtils();
                break;
        }
        // Parse and display run on the same converter, so the display step receives whatever type
        // that converter's parse produced.
        final String value = converter.display(
                converter.parse(
                        cfNotification.value),
                context);

        // A null or empty displayed value is replaced by the empty-value resource, so the strings
        // below never show a blank value.
        String notificationCenterSubtitle = TextUtils.isEmpty(value) ?
                context.getString(R.string.notification_custom_field_value_empty, new Object[0]) :
                value;

        final String systemNotificationTitle = context.getString(R.string.notification_system_title_custom_field_value_changed, cfNotification.customFieldName);
        final Spanned notificationCenterSubtitleSpanned;
        // With an actor, the resource takes the value then the actor; without one, the no-owner
        // resource takes only the value.
        if (cfNotification.actorName != null) {
            notificationCenterSubtitleSpanned = htmlString(
                    R.string.notification_system_subtitle_custom_field_value_changed,
                    notificationCenterSubtitle,
                    cfNotification.actorName);
        } else {
            notificationCenterSubtitleSpanned = htmlString(
                    R.string.notification_system_subtitle_custom_field_value_changed_no_owner,
                    notificationCenterSubtitle);
        }
        final String notificationCenterTitle = context.getString(R.string.notification_center_title_custom_field_value_changed,
                cfNotification.customFieldName,
                notificationCenterSubtitle);

        // Without an actor the second slot becomes an empty string rather than null.
        String notificationCenterName = cfNotification.actorName;
        CharSequence notificationCenterSubtitle2 = notificationCenterName != null ?
                htmlString(
                        R.string.notification_center_subtitle_custom_field_value_changed,
                        notificationCenterName
                ) : "";
        final Spanned singleLine = htmlString(R.string.single_line_notification_custom_field_value_changed,
                cfNotification.customFieldName,
                notificationCenterSubtitle);

        return new NotificationText(
                notificationCenterTitle,
                notificationCenterSubtitle2,
                systemNotificationTitle,
                notificationCenterSubtitleSpanned,
                singleLine,
                R.drawable.ic_material_pencil_inverse);

    }

    /**
     * Task added or assigned text. For automator tasks a fixed header resource replaces the actor
     * name in both Spanned strings.
     */
    @Override
    public final Object visitTaskChange(TaskNotification notification) {
        Spanned messageTitle;
        Spanned notificationCenterTitle;
        String systemNotificationSubtitle = context.getString(R.string.notification_system_title_task_assigned, notification.content);
        String actorName = notification.isAutomatorTask() ?
                context.getString(R.string.task_notification_header_automated_actions, new Object[0]) : notification.actorName;

        NotificationType type = notification.eventType;
        // Only TASK_ADDED and TASK_ASSIGNMENT are handled. Any other event type throws
        // IllegalArgumentException, so other task events must not be routed here.
        if (type == NotificationType.TASK_ADDED) {
            messageTitle = htmlString(R.string.notification_system_subtitle_added_by_actor, actorName);
            notificationCenterTitle = htmlString(R.string.single_line_notification_task_added, actorName, notification.content);
        } else if (type == NotificationType.TASK_ASSIGNMENT) {
            notificationCenterTitle = htmlString(R.string.single_line_notification_task_assigned, actorName, notification.content);
            messageTitle = htmlString(R.string.notification_system_subtitle_assigned_by_actor, actorName);
        } else {
            throw new IllegalArgumentException("Task is neither added or assigned, something is really wrong here");
        }

        // The first two slots are null and the icon is 0, unlike most visitors here.
        return new NotificationText(
                null,
                null,
                systemNotificationSubtitle,
                messageTitle,
                notificationCenterTitle,
                0);
    }

    /**
     * Deal-assigned text, matching the contact and lead assignment visitors but with deal
     * resources and the deal name.
     */
    @Override
    public final Object visitDealReminder(NamedNotification notification) {
        String notificationTitle = context.getString(R.string.notification_title_deal_assignment, new Object[0]);
        String notificationCenterSubtitle = context.getString(R.string.notification_center_assignment_subtitle, notification.actorName);
        String systemNotificationMessage = context.getString(R.string.notification_system_title_deal_assigned, notification.name);
        Spanned systemMessage = htmlString(R.string.notification_system_subtitle_assigned_by_actor, notification.actorName);
        Spanned singleLine = htmlString(R.string.single_line_notification_deal_assigned, notification.actorName, notification.name);

        return new NotificationText(
                notificationTitle,
                notificationCenterSubtitle,
                systemNotificationMessage,
                systemMessage,
                singleLine,
                R.drawable.ic_material_add_inverse);
    }


    /**
     * Calendar event text. The title is the event name and the subtitle is the start time,
     * formatted by the first matching DayRule or else by the fallback. The single line joins the
     * two.
     */
    @Override
    public final Object visitMail(CalendarEventNotification notification) {

        final String notificationCenterTitle = notification.name;

        final ImmutableList.Builder<DayRule> rules = new ImmutableList.Builder<>();
        // Rules are registered in the order PAST, FIVE_MINUTES, TODAY, DAY, and firstMatch tests
        // the built list in that order. When several thresholds match one time, the earlier rule's
        // pattern wins, so reordering these calls changes the output.
        DispatchingFunction.registerHandler(DateBucket.PAST, DatePattern.STARTS_NOW, ZoneClock.DEFAULT, rules);
        DispatchingFunction.registerHandler(DateBucket.FIVE_MINUTES, DatePattern.STARTS_NOW, ZoneClock.DEFAULT, rules);
        DispatchingFunction.registerHandler(DateBucket.TODAY, DatePattern.HOUR_MINUTE, ZoneClock.DEFAULT, rules);
        DispatchingFunction.registerHandler(DateBucket.DAY, DatePattern.TOMORROW_HOUR_MINUTE, ZoneClock.DEFAULT, rules);
        // Used only when no registered rule's threshold matches the event time.
        final DayRule fallbackRule =
                new DayRule(DateBucket.INFINITY, DatePattern.MONTH_NAME_MONTH_DAY_WEEK_DAY_HOUR_MINUTE, ZoneClock.DEFAULT);
        final ImmutableList<DayRule> builtRules = rules.build();
        final Instant eventTime = notification.startAt.toInstant();
        final Resources resources = context.getResources();

        final DayRule dayRule = FluentIterable.
                from(builtRules).
                firstMatch(rule -> rule.threshold.matches(eventTime, rule.adapter)).
                or(fallbackRule);

        final String notificationCenterSubtitle = dayRule.
                formatter.
                format(
                        eventTime,
                        dayRule.adapter,
                        resources);


        // The single line is the name, a space, then the subtitle with its first character
        // lowercased under Locale.US. A title "Call" and subtitle "Abc" give "Call abc".
        // substring(0, 1) throws on an empty string, so the formatter must return non-empty text.
        return new NotificationText(
                notificationCenterTitle,
                notificationCenterSubtitle,
                null,
                null,
                notificationCenterTitle + " "
                        + (notificationCenterSubtitle.substring(0, 1).toLowerCase(Locale.US)
                        + notificationCenterSubtitle.substring(1)),
                0);
    }

    /**
     * Batch deal stage change text. Every plural is selected by parentObjectCount, which is also
     * passed as a format argument where the number is shown.
     */
    @Override
    public final Object visitDealBatch(ChildrenNotification notification) {
        String title = quantityString(new Object[]{notification.parentObjectCount,
                        notification.name},
                R.plurals.notification_title_batch_deal_stage_change,
                notification.parentObjectCount);
        String message = context.getString(R.string.notification_subtitle_changed_by_user, notification.actorName);
        String systemMessage = quantityString(new Object[]{notification.parentObjectCount},
                R.plurals.batch_deal_stage_change_system_notification_title,
                notification.parentObjectCount);
        // This subtitle resource is shared with the lead batch visitor and takes the name then the
        // actor.
        Spanned systemSubtitle = htmlString(R.string.batch_lead_deal_status_change_system_notification_subtitle,
                notification.name,
                notification.actorName);
        // The argument order (actor, count, name) must match the placeholders of the plural
        // resource.
        Spanned single = quantityHtml(
                new Object[]{notification.actorName, notification.parentObjectCount, notification.name},
                R.plurals.single_line_notification_batch_deal_stage_change,
                notification.parentObjectCount);


        return new NotificationText(
                title,
                message,
                systemMessage,
                systemSubtitle,
                single,
                R.drawable.ic_material_status_change_inverse);
    }

    /**
     * Import-completed text built only from fixed resources. The fifth slot repeats the subtitle
     * resource.
     */
    @Override
    public final Object visitGenericMessage(SimpleNotification simpleNotification) {
        String message = context.getString(R.string.notification_import_completed_title, new Object[0]);
        String textWithAppName = context.getString(R.string.notification_import_completed_subtitle, new Object[0]);
        String defaultMessage = context.getString(R.string.notification_import_completed_subtitle, new Object[0]);

        return new NotificationText(
                message,
                textWithAppName,
                null,
                null,
                defaultMessage,
                R.drawable.ic_material_import_inverse);
    }

    /**
     * Import-reverted text built only from fixed resources. As with import-completed, the fifth
     * slot repeats the subtitle resource.
     */
    @Override
    public final Object visitGenericNotice(PlaceholderNotification placeholderNotification) {
        String message = context.getString(R.string.notification_import_revert_title, new Object[0]);
        String textWithAppName = context.getString(R.string.notification_import_revert_subtitle, new Object[0]);
        String defaultMessage = context.getString(R.string.notification_import_revert_subtitle, new Object[0]);

        return new NotificationText(
                message,
                textWithAppName,
                null,
                null,
                defaultMessage,
                R.drawable.ic_material_import_revert_inverse);
    }

    /**
     * Batch lead status change text. It mirrors the deal batch visitor with lead plural resources
     * and the same argument orders.
     */
    @Override
    public final Object visitLeadBatch(GroupNotification notification) {
        String title = quantityString(new Object[]{notification.parentObjectCount,
                        notification.name},
                R.plurals.notification_title_batch_lead_status_change,
                notification.parentObjectCount);
        String message = context.getString(R.string.notification_subtitle_changed_by_user, notification.actorName);
        String systemMessage = quantityString(new Object[]{notification.parentObjectCount},
                R.plurals.batch_lead_status_change_system_notification_title,
                notification.parentObjectCount);
        Spanned systemSubtitle = htmlString(R.string.batch_lead_deal_status_change_system_notification_subtitle,
                notification.name,
                notification.actorName);
        Spanned single = quantityHtml(
                new Object[]{notification.actorName, notification.parentObjectCount, notification.name},
                R.plurals.single_line_notification_batch_lead_status_change,
                notification.parentObjectCount);


        return new NotificationText(
                title,
                message,
                systemMessage,
                systemSubtitle,
                single,
                R.drawable.ic_material_status_change_inverse);
    }

    /**
     * Task reminder text. It follows the calendar event path but with due-time patterns and a
     * MONTH_NAME_MONTH_DAY fallback. The task content serves as the title.
     */
    @Override
    public final Object visitTaskReminder(ReminderNotification notification) {
        final String notificationCenterTitle = notification.content;

        final ImmutableList.Builder<DayRule> rules = new ImmutableList.Builder<>();
        // As with calendar events, list order decides precedence: PAST first, then FIVE_MINUTES,
        // TODAY and DAY.
        DispatchingFunction.registerHandler(DateBucket.PAST, DatePattern.DUE_NOW, ZoneClock.DEFAULT, rules);
        DispatchingFunction.registerHandler(DateBucket.FIVE_MINUTES, DatePattern.DUE_NOW, ZoneClock.DEFAULT, rules);
        DispatchingFunction.registerHandler(DateBucket.TODAY, DatePattern.DUE_AT_HOUR_MINUTE, ZoneClock.DEFAULT, rules);
        DispatchingFunction.registerHandler(DateBucket.DAY, DatePattern.TOMORROW_HOUR_MINUTE, ZoneClock.DEFAULT, rules);
        final DayRule fallbackRule =
                new DayRule(DateBucket.INFINITY, DatePattern.MONTH_NAME_MONTH_DAY, ZoneClock.DEFAULT);
        final ImmutableList<DayRule> builtRules = rules.build();
        // The due date is converted to an Instant for threshold matching and formatting.
        final Instant dueAt = notification.dueDate.toInstant();
        final Resources resources = context.getResources();

        final DayRule dayRule = FluentIterable.
                from(builtRules).
                firstMatch(rule -> rule.threshold.matches(dueAt, rule.adapter)).
                or(fallbackRule);

        final String notificationCenterSubtitle = dayRule.
                formatter.
                format(
                        dueAt,
                        dayRule.adapter,
                        resources);


        // The single line joins content and due text, lowercasing the due text's first character
        // under Locale.US. An empty formatted due text would make substring(0, 1) throw.
        return new NotificationText(
                notificationCenterTitle,
                notificationCenterSubtitle,
                null,
                null,
                notificationCenterTitle + " "
                        + (notificationCenterSubtitle.substring(0, 1).toLowerCase(Locale.US)
                        + notificationCenterSubtitle.substring(1)),
                0);
    }
}
