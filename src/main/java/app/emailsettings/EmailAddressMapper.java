/*
 * Turns an optional email profile into an optional address. The result holds the server's email
 * address only when a profile is present, fully synced and has a server that gives an address.
 * Every other case yields an empty optional.
 */
package app.emailsettings;

import optional.Optional;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.util.OptionalKt;

public final class EmailAddressMapper extends Lambda implements Function1 {
    public static final EmailAddressMapper INSTANCE = new EmailAddressMapper(1);

    public EmailAddressMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o) {
        Optional emailProfile = (Optional) o;
        // A null optional throws at this check instead of mapping to an empty result.
        Intrinsics.checkNotNullParameter(emailProfile, "emailProfile");
        EmailProfile orNull = (EmailProfile) emailProfile.orNull();
        String str = null;
        if (orNull != null) {
            // Only fully synced profiles expose their address
            if (!orNull.isFullSync()) {
                orNull = null;
            }
            if (orNull != null) {
                EmailProfile.EmailServer server = orNull.getServer();
                str = server != null ? server.getEmailAddress() : null;
            }
        }
        return OptionalKt.fromNullable(str);
    }
}
