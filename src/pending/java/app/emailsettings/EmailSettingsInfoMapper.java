package app.emailsettings;

import com.selratia.base.util.Optional;

/**
 * Builds settings info from an optional address; the email experience flag is always true here.
 */
public final class EmailSettingsInfoMapper extends fv.l_2 implements ev.l_2 {
    public static final EmailSettingsInfoMapper INSTANCE = new EmailSettingsInfoMapper(1);

    public EmailSettingsInfoMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o) {
        Optional it = (Optional) o;
        fv.k_2.f(it, "it");
        String str = null;
        Optional.Present present = it instanceof Optional.Present ? (Optional.Present) it : null;
        if (present != null) {
            // An absent optional gives a null address rather than an empty string.
            str = (String) present.value;
        }
        return new EmailSettingsInfo(true, str);
    }
}
