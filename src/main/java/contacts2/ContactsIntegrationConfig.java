package contacts2;

import android.content.Context;

/**
 * The context the contacts integration worker builds its progress notification with.
 */
public final class ContactsIntegrationConfig {
    public final Context context;

    public ContactsIntegrationConfig(Context context) {
        this.context = context;
    }
}
