/*
 * RSVP answers, each with a type string, an icon resource and a view id. Lookups by id or by type
 * fall back to PENDING.
 */
package app.types;

import com.selratia.base.R;

public enum RsvpStatus {
    /**
     * PENDING uses 0 for the icon and -1 for the id, which is not a valid Android resource id.
     */
    PENDING("pending", 0, -1),
    ACCEPTED("accepted", R.drawable.ic_rsvp_accept, R.id.rsvp_yes),
    MAYBE("maybe", R.drawable.ic_rsvp_maybe, R.id.rsvp_maybe),
    REJECTED("rejected", R.drawable.ic_rsvp_decline, R.id.rsvp_no);
    
    private final int iconResId;
    private final int id;
    private final String type;

    private RsvpStatus(String type, int iconResId, int id) {
        this.type = type;
        this.iconResId = iconResId;
        this.id = id;
    }

    /**
     * Passing -1 or any unrecognised id returns PENDING.
     */
    public static RsvpStatus fromId(int id) {
        for (RsvpStatus rsvpStatus : values()) {
            if (rsvpStatus.id == id) {
                return rsvpStatus;
            }
        }
        return PENDING;
    }

    /**
     * type.equals(type) is called on the constant, so a null argument does not throw. Null, or a
     * mismatch such as "Accepted", returns PENDING.
     */
    public static RsvpStatus fromType(String type) {
        for (RsvpStatus rsvpStatus : values()) {
            if (rsvpStatus.type.equals(type)) {
                return rsvpStatus;
            }
        }
        return PENDING;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    /**
     * The adapters' name for getIconResId.
     */
    public final int getIconRes() {
        return getIconResId();
    }

    public final int getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }
}
