/*
 * Analytics event type for language settings, plus a helper that turns a Language into the text
 * tag recorded for it.
 */
package app.settings.state;

import kotlin.jvm.internal.Intrinsics;
import analytics.AnalyticsEvent;

import java.util.Locale;

import translations.Language;

public final class LanguageSettingItem
        extends AnalyticsEvent.CombinedEvent {
    public LanguageSettingItem(final AnalyticsEvent.EventName eventName,
            final AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }

    public static final class LanguageTags {
        public static String formatLanguage(Language language) {
            String languageTag;
            // A null language throws NullPointerException at the switch, as with any enum switch.
            switch (language) {
                case DEVICE_DEFAULT:
                    // DEVICE_DEFAULT has no fixed locale, so it is reported as the literal
                    // "default".
                    languageTag = "default";
                    break;
                default: {
                    Locale locale = language.getLocale();
                    if (locale == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    // Any other value gives its locale's BCP 47 tag; for example, Locale.GERMANY
                    // gives "de-DE", and a value without a locale has already thrown
                    // IllegalArgumentException above.
                    languageTag = locale.toLanguageTag();
                    Intrinsics.checkNotNullExpressionValue(languageTag, "toLanguageTag(...)");
                    break;
                }
            }
            return languageTag;
        }
    }
}
