/*
 * Maps a calendar account's type name to an icon resource. Any name that is not recognised falls
 * back to GENERIC.
 */
package app.types;

import com.selratia.base.R;

import com.google.common.base.Objects;

public enum CalendarAccountType {
    GOOGLE(R.drawable.ic_integration_account_google, "google_calendar"),
    EXCHANGE(R.drawable.ic_exchange_logo, "exchange_calendar"),
    /**
     * GENERIC has a null type name, so passing null to fromTypeName matches it directly.
     */
    GENERIC(R.drawable.ic_material_calendar, (String) null);
    
    private final String mTypeName;
    private final int mTypeIconResId;

    private CalendarAccountType(int iconResId, String typeName) {
        mTypeName = typeName;
        mTypeIconResId = iconResId;
    }

    public final int getIconResId() {
        return mTypeIconResId;
    }

    public static CalendarAccountType fromTypeName(String typeName) {
        for (CalendarAccountType value : values()) {
            // Objects.equal tolerates null on either side. An unknown name such as "caldav" finds
            // no match and gets GENERIC.
            if (Objects.equal(value.mTypeName, typeName)) {
                return value;
            }
        }
        return GENERIC;
    }
}
