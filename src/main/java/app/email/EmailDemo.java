/*
 * Support for a demo email flow: builds a per-user test address and reads an intent's
 * email_demo_extra flag, which defaults to false.
 */
package app.email;

import android.content.Intent;

import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

import java.util.Locale;

public final class EmailDemo {
    public static String demoAddress() {
        Locale locale = Locale.US;
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        return "email.test+" + SessionPreferences.getCurrentUserId() + "@sales.example";
    }

    public static boolean isDemoIntent(Intent intent) {
        return intent.getBooleanExtra("email_demo_extra", false);
    }
}
