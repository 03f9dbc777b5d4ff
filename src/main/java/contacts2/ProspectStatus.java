/*
 * Gives each prospect status a code and a label resource. NONE has a null code, and
 * Companion.fromCode finds the constant whose code matches the given one.
 */
package contacts2;

import com.selratia.base.R;

public enum ProspectStatus {
    CURRENT("current", R.string.status_current_prospect),
    LOST("lost", R.string.status_lost_prospect),
    NONE(null, R.string.status_non_prospect);

    public static final Lookup Companion = new Lookup();

    private final String code;
    private final int labelRes;

    ProspectStatus(String code, int labelRes) {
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
        public static ProspectStatus fromCode(String code) {
            for (ProspectStatus next : ProspectStatus.values()) {
                // A null code matches NONE, whose code is null; any other code is compared with
                // equals, so "current" gives CURRENT.
                if (code == null ? next.getCode() == null : code.equals(next.getCode())) {
                    return next;
                }
            }
            // A code that matches no constant, such as "won", throws instead of falling back to
            // NONE.
            throw new IllegalArgumentException("Cannot convert '" + code + "' to ProspectStatus");
        }
    }
}
