/*
 * Maps an email's status strings to enum constants, each paired with a string resource label.
 * NOT_SENT, ENQUEUED_FOR_SENDOUT and SENDOUT_RETRY share the same sending label. EMPTY, with label
 * 0, is the fallback.
 */
package app.email;

import com.selratia.base.R;

public enum EmailStatus {
    NOT_APPLICABLE(R.string.sent_from_external_client, "non_applicable"),
    NOT_SENT(R.string.sending, "not_sent"),
    FILLING_MERGETAGS(R.string.filling_mergetags, "filling_mergetags"),
    ENQUEUED_FOR_SENDOUT(R.string.sending, "enqueued_for_sendout"),
    SENDOUT_RETRY(R.string.sending, "sendout_retry"),
    SENT(R.string.not_viewed, "sent"),
    OPENED(R.string.viewed, "opened"),
    FAILED(R.string.failed, "failed"),
    EMPTY(0, "");

    public final String status;
    public final int label;

    EmailStatus(int label, String status) {
        this.status = status;
        this.label = label;
    }

    /**
     * Does a linear, case-insensitive search over all constants in declaration order. For example,
     * "OPENED" returns OPENED, while null or an unknown value such as "bounced" returns EMPTY.
     */
    public static EmailStatus fromStatus(String status) {
        EmailStatus[] emailStatuses = values();
        EmailStatus[] emailStatusArr = emailStatuses;
        int length = emailStatusArr.length;

        for (int i = 0; i < length; i++) {
            EmailStatus emailStatus = emailStatusArr[i];
            if (emailStatus.status.equalsIgnoreCase(status)) {
                return emailStatus;
            }
        }
        return EMPTY;
    }
}
