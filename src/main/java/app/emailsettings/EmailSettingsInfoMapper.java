/*
 * Builds EmailSettingsInfo from an optional address, always with the email experience enabled. A
 * Present value supplies the address, and any other optional leaves the address null.
 */
package app.emailsettings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.util.Optional;

public final class EmailSettingsInfoMapper extends Lambda implements Function1 {
    public static final EmailSettingsInfoMapper INSTANCE = new EmailSettingsInfoMapper(1);

    public EmailSettingsInfoMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o) {
        Optional it = (Optional) o;
        Intrinsics.checkNotNullParameter(it, "it");
        String str = null;
        Optional.Present present = it instanceof Optional.Present ? (Optional.Present) it : null;
        if (present != null) {
            // A Present value that is not a String throws ClassCastException here.
            str = (String) present.value;
        }
        return new EmailSettingsInfo(true, str);
    }
}
