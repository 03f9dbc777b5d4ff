/*
 * Builds the spannable recipient text shown in an email's details. Each recipient type gets a
 * newline-joined line, and names become clickable when a person id links them to a contact or
 * lead. BCC, CC and TO are checked in that order, and each non-empty list overwrites headerLabel
 * and the summary source. So TO wins over CC, and CC wins over BCC. The summary is a comma-joined
 * preview of at most three names from the winning list.
 */
package com.selratia.base.ui.emails;

import kotlin.collections.CollectionsKt;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ClickableRange;
import app.email.RecipientType;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class EmailDetailsBuilder {
    /**
     * headerLabel and summaryText stay null when TO, CC and BCC are all empty. fromText, toText,
     * ccText and bccText stay null when their list is empty.
     */
    public String headerLabel;
    public SpannableStringBuilder summaryText;
    public SpannableStringBuilder fromText;
    public SpannableStringBuilder toText;
    public SpannableStringBuilder ccText;
    public SpannableStringBuilder bccText;
    public final com.google.common.collect.ImmutableList bccRecipients;
    public final com.google.common.collect.ImmutableList ccRecipients;
    public final com.google.common.collect.ImmutableList toRecipients;
    public final FragmentActivity activity;
    public final String meLabel;

    public EmailDetailsBuilder(FragmentActivity activity, EmailWithRecipients email) {
        Intrinsics.checkNotNullParameter(email, "email");
            this.activity = activity;
            // Shown in place of the name for any recipient whose primary flag is true.
            String string = activity.getString(R.string.email_details_me);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.meLabel = string;
            com.google.common.collect.ImmutableList fromRecipients = email.getRecipients(RecipientType.FROM);
            this.toRecipients = email.getRecipients(RecipientType.TO);
            this.ccRecipients = email.getRecipients(RecipientType.CC);
            this.bccRecipients = email.getRecipients(RecipientType.BCC);

        if (!fromRecipients.isEmpty()) {
            fromText = buildRecipientLine("\n", fromRecipients);
        }

        // After the three checks below, this holds the last non-empty list among BCC, CC and TO.
        List hiddenAddresses = null;
        Intrinsics.checkNotNull(bccRecipients);
        if (!bccRecipients.isEmpty()) {
            bccText = buildRecipientLine("\n", this.bccRecipients);
            hiddenAddresses = this.bccRecipients;
            this.headerLabel = activity.getString(R.string.email_details_bcc);
        }

        Intrinsics.checkNotNull(ccRecipients);
        if (!ccRecipients.isEmpty()) {
            ccText = buildRecipientLine("\n", this.ccRecipients);
            hiddenAddresses = this.ccRecipients;
            this.headerLabel = activity.getString(R.string.email_details_cc);
        }

        Intrinsics.checkNotNull(toRecipients);
        if (!toRecipients.isEmpty()) {
            toText = buildRecipientLine("\n", this.toRecipients);
            hiddenAddresses = this.toRecipients;
            this.headerLabel = activity.getString(R.string.email_details_to);
        }

        if (hiddenAddresses != null) {
            // More than three addresses shows two; three or fewer shows all of them. Example: 4
            // gives 2, 3 gives 3, 1 gives 1.
            int toShow = hiddenAddresses.size() > 3 ? 2 : hiddenAddresses.size();
            List subList = CollectionsKt.take(hiddenAddresses, toShow);

            summaryText = buildRecipientLine(", ", subList);
        }
    }

    /**
     * Picks a display string for each recipient and skips any recipient left without one. Then
     * joins the strings with separator and attaches each clickable span over its own text. A null
     * primary flag throws at the checkNotNull.
     */
    public final SpannableStringBuilder buildRecipientLine(String separator, List<EmailWithRecipients.Recipient> recipients) {
        ArrayList<ClickableRange> parts = new ArrayList<>();
        for (EmailWithRecipients.Recipient it : recipients) {
            String name;
            Boolean primary = it.primary;
            Intrinsics.checkNotNull(primary);
            // Primary recipients use meLabel. Others use the photoUri field, and fall back to name
            // when that is null.
            if (primary) {
                name = meLabel;
            } else {
                name = it.photoUri;
                if (name == null) {
                    name = it.name;
                }
            }
            if (name == null) {
                continue;
            }
            Uri uri = null;
            Long personId = it.personId;
            if (personId != null) {
                long id = personId;
                // The recipient's address field is compared with the participant type strings to
                // choose a contact or a lead provider uri.
                if (Intrinsics.areEqual(EmailParticipantType.CONTACT.getType(), it.address)) {
                    uri = ProviderContract.Contacts.buildUri(id);
                } else if (Intrinsics.areEqual(EmailParticipantType.LEAD.getType(), it.address)) {
                    uri = ProviderContract.Leads.buildUri(id);
                }
                ClickableSpan clickableSpan = new UriClickableSpan(activity, uri);
                // The span covers the whole name, from offset 0 to its length.
                parts.add(new ClickableRange(name, clickableSpan, 0, name.length()));
            } else {
                // Without a person id the part is plain text: no span and an empty range.
                parts.add(new ClickableRange(name, null, 0, 0));
            }
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (ClickableRange e : parts) {
            // The separator goes only between parts, so skipped recipients leave no empty gap and
            // no leading separator.
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(e.text);
            if (e.span != null) {
                // Range offsets are relative to the name, so they are shifted by where the name
                // starts. Example: after "Me\n" (length 3), appending "Ann" gives length 6, begin
                // 3, span 3 to 6.
                int begin = sb.length() - e.text.length();
                sb.setSpan(e.span, begin + e.start, begin + e.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return sb;
    }
}
