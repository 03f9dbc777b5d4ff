/*
 * Lists the languages the app can be set to. Each constant carries a BCP 47 tag, a name resource
 * and a label resource. getLocale turns the tag into a Locale, except for DEVICE_DEFAULT: its
 * "default" code is not passed to forLanguageTag, and it yields null. Lookup.fromCode maps a
 * stored code back to its constant and falls back to DEVICE_DEFAULT for any code that matches
 * nothing.
 */
package translations;

import com.selratia.base.R;

import java.util.Locale;

public enum Language {
    DEVICE_DEFAULT("default", R.string.language_name_device_default, R.string.language_label_device_default),
    /**
     * This is a private-use tag: forLanguageTag gives language en with x-sbg as a private-use
     * extension, so its Locale differs from en-US.
     */
    SBG_CUSTOM_LANGUAGE("en-x-sbg", R.string.language_name_sbg_custom, R.string.language_label_sbg_custom),
    GERMAN_GERMANY("de-DE", R.string.language_name_de_de, R.string.language_label_de_de),
    ENGLISH_UNITED_STATES("en-US", R.string.language_name_en_us, R.string.language_label_en_us),
    SPANISH_SPAIN("es-ES", R.string.language_name_es_es, R.string.language_label_es_es),
    DUTCH_NETHERLANDS("nl-NL", R.string.language_name_nl_nl, R.string.language_label_nl_nl),
    FRENCH_FRANCE("fr-FR", R.string.language_name_fr_fr, R.string.language_label_fr_fr),
    PORTUGUESE_BRAZIL("pt-BR", R.string.language_name_pt_br, R.string.language_label_pt_br),
    POLISH("pl-PL", R.string.language_name_pl_pl, R.string.language_label_pl_pl),
    DANISH_DENMARK("da-DK", R.string.language_name_da_dk, R.string.language_label_da_dk),
    FINNISH_FINLAND("fi-FI", R.string.language_name_fi_fi, R.string.language_label_fi_fi),
    JAPANESE_JAPAN("ja-JP", R.string.language_name_ja_jp, R.string.language_label_ja_jp),
    NORWEGIAN_NORWAY("nb-NO", R.string.language_name_nb_no, R.string.language_label_nb_no),
    RUSSIAN_RUSSIA("ru-RU", R.string.language_name_ru_ru, R.string.language_label_ru_ru),
    SWEDISH_SWEDEN("sv-SE", R.string.language_name_sv_se, R.string.language_label_sv_se),
    BULGARIAN_BULGARIA("bg-BG", R.string.language_name_bg_bg, R.string.language_label_bg_bg),
    CZECH_CZECH_REPUBLIC("cs-CZ", R.string.language_name_cs_cz, R.string.language_label_cs_cz),
    GREEK_GREECE("el-GR", R.string.language_name_el_gr, R.string.language_label_el_gr),
    HINDI_INDIA("hi-IN", R.string.language_name_hi_in, R.string.language_label_hi_in),
    HUNGARIAN_HUNGARY("hu-HU", R.string.language_name_hu_hu, R.string.language_label_hu_hu),
    INDONESIAN_INDONESIA("id-ID", R.string.language_name_id_id, R.string.language_label_id_id),
    ITALIAN_ITALY("it-IT", R.string.language_name_it_it, R.string.language_label_it_it),
    KOREAN_SOUTH_KOREA("ko-KR", R.string.language_name_ko_kr, R.string.language_label_ko_kr),
    ROMANIAN_ROMANIA("ro-RO", R.string.language_name_ro_ro, R.string.language_label_ro_ro),
    THAI_THAILAND("th-TH", R.string.language_name_th_th, R.string.language_label_th_th),
    TURKISH_TURKEY("tr-TR", R.string.language_name_tr_tr, R.string.language_label_tr_tr),
    VIETNAMESE_VIETNAM("vi-VN", R.string.language_name_vi_vn, R.string.language_label_vi_vn),
    CHINESE_SIMPLIFIED("zh-CN", R.string.language_name_zh_cn, R.string.language_label_zh_cn),
    CHINESE_TRADITIONAL("zh-TW", R.string.language_name_zh_tw, R.string.language_label_zh_tw),
    UKRAINIAN("uk-UA", R.string.language_name_uk_ua, R.string.language_label_uk_ua);

    /**
     * Instance of Lookup. fromCode is static, so this field holds no state, and
     * Language.Lookup.fromCode behaves the same.
     */
    public static final Lookup Companion = new Lookup();

    private final String code;
    private final int nameRes;
    private final int labelRes;

    private Language(String code, int nameRes, int labelRes) {
        this.code = code;
        this.nameRes = nameRes;
        this.labelRes = labelRes;
    }

    public final String getCode() {
        return this.code;
    }

    public final Locale getLocale() {
        if (this == DEVICE_DEFAULT) {
            return null;
        }
        // Each code here is a well-formed tag. For example, "pt-BR" gives language pt and country
        // BR.
        return Locale.forLanguageTag(this.code);
    }

    /**
     * Whether the app can be switched to this language: every language but the device default names
     * a locale.
     */
    public final boolean isSupported() {
        return getLocale() != null;
    }

    public final int getNameRes() {
        return this.nameRes;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    /**
     * Returns the label resource, the same as getLabelRes, not nameRes.
     */
    public final int getDisplayNameRes() {
        return this.labelRes;
    }

    public static final class Lookup {
        public static Language fromCode(String code) {
            // Scans all 30 constants linearly in declaration order; values() returns a fresh array
            // on each call.
            for (Language language : values()) {
                // The match is exact and case-sensitive: "de-de" or "de_DE" finds nothing and
                // falls through to DEVICE_DEFAULT.
                if (language.code.equals(code)) {
                    return language;
                }
            }
            // Also reached for a null code, since equals(null) is false for every stored code.
            return DEVICE_DEFAULT;
        }
    }
}
