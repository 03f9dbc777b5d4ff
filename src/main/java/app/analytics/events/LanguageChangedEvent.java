/*
 * Two event shapes are chosen by constructor through kind: kind 0 carries a caller-given event
 * name, an IntegrationType and an optional account id, and kind 1 records a language setting
 * change with the old and new Language and the system Locale. The shared fields fromValue, toValue
 * and systemLocale hold different types per kind and are cast back in addMetadata and name(), so
 * each kind must be built only through its own constructor.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

import translations.Language;

import java.io.Serializable;
import java.util.Locale;

public final class LanguageChangedEvent extends BaseAnalyticsEvent {
    public final int kind;
    public final Object fromValue;
    public final Object toValue;
    public final Serializable systemLocale;

    @Override
    public final void addMetadata(final JsonObject metadata) {
        switch (kind) {
            case 0:
                metadata.addProperty("Type", ((IntegrationType) this.systemLocale).getReadableName());
                String accountId = (String) this.toValue;
                // The account id is optional; when it is null the Account ID key is left out.
                if (accountId != null) {
                    metadata.addProperty("Account ID", accountId);
                    break;
                }
                break;
            case 1:
                Language deviceDefault = Language.DEVICE_DEFAULT;
                Language from = (Language) this.fromValue;
                // DEVICE_DEFAULT is reported as "default" with a null tag; any other Language
                // reports its locale, so one with locale en-US gives "en" and "en-US".
                metadata.addProperty("Changed From", from == deviceDefault ? "default" : from.getLocale().getLanguage());
                metadata.addProperty("Changed From Language Tag", from == deviceDefault ? null : from.getLocale().toLanguageTag());
                Language to = (Language) this.toValue;
                metadata.addProperty("Changed To", to != deviceDefault ? to.getLocale().getLanguage() : "default");
                metadata.addProperty("Changed To Language Tag", to != deviceDefault ? to.getLocale().toLanguageTag() : null);
                Locale locale = (Locale) this.systemLocale;
                metadata.addProperty("System Language", locale.getLanguage());
                metadata.addProperty("System Language Tag", locale.toLanguageTag());
                break;
        }
    }

    @Override
    public final String name() {
        switch (kind) {
            case 0:
                // For kind 0 the event name is the first string passed to the constructor.
                return (String) this.fromValue;
        }
        return "SettingsLanguageChanged";
    }

    public LanguageChangedEvent(String str, IntegrationType integrationType, String str2) {
        super();
        this.kind = 0;
        this.fromValue = str;
        this.systemLocale = integrationType;
        this.toValue = str2;
    }

    public LanguageChangedEvent(Language language, Language language2, Locale locale) {
        super();
        this.kind = 1;
        this.fromValue = language;
        this.toValue = language2;
        this.systemLocale = locale;
    }
}
