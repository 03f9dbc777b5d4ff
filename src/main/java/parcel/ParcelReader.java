package parcel;

import android.database.Cursor;

import com.google.common.base.Function;

/**
 * Cursor functions that loaders build by kind; kind 11 reads the maps consent from the account
 * info rows.
 */
public final class ParcelReader implements Function<Cursor, Object> {
    public final int kind;

    public ParcelReader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Cursor cursor) {
        switch (kind) {
            case 11: {
                // Consent counts as given only when the account info row holds a true
                // consent_to_use_google; no row or an unset value reads as not given.
                if (!cursor.moveToFirst()) {
                    return Boolean.FALSE;
                }
                int index = cursor.getColumnIndexOrThrow("consent_to_use_google");
                return !cursor.isNull(index) && cursor.getInt(index) != 0;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
