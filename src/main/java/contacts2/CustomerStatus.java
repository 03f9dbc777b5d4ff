/*
 * Three customer statuses, each with a stored code and a string resource label; NONE's code is
 * null. Lookup.fromCode maps a code back to its status, maps null to NONE, and throws
 * IllegalArgumentException for any other code.
 */
package contacts2;

import com.selratia.base.R;

public enum CustomerStatus {
    CURRENT("current", R.string.status_current_customer),
    PAST("past", R.string.status_past_customer),
    NONE(null, R.string.status_non_customer);

    public static final Lookup Companion = new Lookup();

    private final String code;
    private final int labelRes;

    CustomerStatus(String code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    public static final class Lookup {
        public static CustomerStatus fromCode(String code) {
            for (CustomerStatus next : CustomerStatus.values()) {
                // This comparison is null-safe, so a null code matches NONE instead of throwing.
                if (code == null ? next.getCode() == null : code.equals(next.getCode())) {
                    return next;
                }
            }
            throw new IllegalArgumentException("Cannot convert '" + code + "' to CustomerStatus");
        }
    }
}
