/*
 * Holds the fixed list of languages offered in settings, plus an instance that keeps a Context.
 * The list is static, so every caller shares the same 28 entries in the order given.
 */
package app.languagesettings;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import translations.Language;

import java.util.List;


public final class SupportedLanguages {

    /**
     * The order here is the order in which the languages appear in the list, starting with
     * GERMAN_GERMANY and ending with UKRAINIAN.
     */
    public static final List<Language> supportedLanguages = CollectionsKt.listOf(new Language[]{
            Language.GERMAN_GERMANY, Language.ENGLISH_UNITED_STATES, Language.SPANISH_SPAIN,
            Language.DUTCH_NETHERLANDS, Language.FRENCH_FRANCE, Language.PORTUGUESE_BRAZIL, Language.POLISH,
            Language.DANISH_DENMARK, Language.FINNISH_FINLAND, Language.JAPANESE_JAPAN, Language.NORWEGIAN_NORWAY, Language.RUSSIAN_RUSSIA,
            Language.SWEDISH_SWEDEN, Language.BULGARIAN_BULGARIA, Language.CZECH_CZECH_REPUBLIC, Language.GREEK_GREECE,
            Language.HINDI_INDIA, Language.HUNGARIAN_HUNGARY, Language.INDONESIAN_INDONESIA, Language.ITALIAN_ITALY,
            Language.KOREAN_SOUTH_KOREA, Language.ROMANIAN_ROMANIA,
            Language.THAI_THAILAND, Language.TURKISH_TURKEY, Language.VIETNAMESE_VIETNAM, Language.CHINESE_SIMPLIFIED,
            Language.CHINESE_TRADITIONAL, Language.UKRAINIAN
    });

    /**
     * Stored only; nothing shown here reads it.
     */
    public final Context context;

    public SupportedLanguages(Context context) {
        this.context = context;
    }
}
