package app.callables;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import callables.CallableType;

/**
 * The table a callable (a party that can be called) comes from, with the content URI of its rows.
 */
public enum CallableSource {
    LEAD(ProviderContract.Leads.CONTENT_URI),
    CONTACT(ProviderContract.Contacts.CONTENT_URI);

    private final Uri uri;

    CallableSource(Uri uri) {
        this.uri = uri;
    }

    public final Uri getUri() {
        return this.uri;
    }

    /**
     * The source of a stored callable type ("Lead" or "Contact"); any other value throws.
     */
    public static CallableSource of(String callableType) {
        switch (CallableType.fromString(callableType)) {
            case LEAD:
                return LEAD;
            case CONTACT:
                return CONTACT;
            default:
                throw new IllegalArgumentException("Unknown callable type " + callableType);
        }
    }
}
