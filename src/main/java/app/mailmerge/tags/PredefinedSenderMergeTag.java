package app.mailmerge.tags;

import android.content.res.Resources;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The fixed merge tags that stand for data of the mail's sender (the signed-in user). They never
 * depend on the receiver's entity type. The representation is "{{" + the lower-case name + "}}",
 * which holds "sender" as the parser expects.
 */
public enum PredefinedSenderMergeTag implements MergeTag {
    SENDER_NAME(R.string.merge_tag_sender_name),
    SENDER_FIRST_NAME(R.string.merge_tag_sender_first_name),
    SENDER_LAST_NAME(R.string.merge_tag_sender_last_name),
    SENDER_EMAIL(R.string.merge_tag_sender_email),
    SENDER_SIGNATURE(R.string.merge_tag_sender_signature);

    public final int labelRes;

    PredefinedSenderMergeTag(int labelRes) {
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
