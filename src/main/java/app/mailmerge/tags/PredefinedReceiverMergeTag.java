package app.mailmerge.tags;

import android.content.res.Resources;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The fixed merge tags that stand for data of the mail's receiver (a lead or a contact).
 * MergeTagResolver picks the query for each one; the representation is the tag's text form,
 * "{{" + the lower-case name + "}}", which holds "receiver" as the parser expects.
 */
public enum PredefinedReceiverMergeTag implements MergeTag {
    RECEIVER_FIRST_NAME(R.string.merge_tag_receiver_first_name),
    RECEIVER_LAST_NAME(R.string.merge_tag_receiver_last_name),
    RECEIVER_FULL_NAME(R.string.merge_tag_receiver_full_name),
    RECEIVER_TITLE(R.string.merge_tag_receiver_title),
    RECEIVER_EMAIL(R.string.merge_tag_receiver_email),
    RECEIVER_PHONE(R.string.merge_tag_receiver_phone),
    RECEIVER_MOBILE(R.string.merge_tag_receiver_mobile),
    RECEIVER_FACEBOOK(R.string.merge_tag_receiver_facebook),
    RECEIVER_SKYPE(R.string.merge_tag_receiver_skype),
    RECEIVER_TWITTER(R.string.merge_tag_receiver_twitter),
    RECEIVER_LINKEDIN(R.string.merge_tag_receiver_linkedin),
    RECEIVER_COMPANY_NAME(R.string.merge_tag_receiver_company_name),
    RECEIVER_ADDRESS(R.string.merge_tag_receiver_address),
    RECEIVER_INDUSTRY(R.string.merge_tag_receiver_industry),
    RECEIVER_WEBSITE(R.string.merge_tag_receiver_website),
    RECEIVER_FAX(R.string.merge_tag_receiver_fax);

    public final int labelRes;

    PredefinedReceiverMergeTag(int labelRes) {
        this.labelRes = labelRes;
    }

    @Override // app.mailmerge.tags.MergeTag
    public final String getRepresentation() {
        return "{{" + name().toLowerCase(java.util.Locale.ROOT) + "}}";
    }

    @Override // app.mailmerge.tags.MergeTag
    public final String resolve(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        return resources.getString(this.labelRes);
    }
}
