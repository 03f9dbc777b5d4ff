/*
 * Builds one read-only lookup table from currency codes to the integer ids of the string resources
 * that hold their display names, once, when the class is first initialized. A single Guava
 * ImmutableMap.Builder is passed to every Builders.putPair call in the static block, together with
 * code and resource id pairs. One remaining code is added straight to the builder, and the builder
 * is then frozen into the public map. After initialization the table is fixed for the life of the
 * class loader, and callers only read it by code.
 */
package app.currency3;

import app.agenda.Builders;

import com.selratia.base.R;
import com.google.common.collect.ImmutableMap;

/**
 * Final with no instance members, so the only thing it provides is the static map. The JVM runs
 * the static block exactly once and finishes it before any thread can use the class. Every reader
 * therefore sees the fully built map, with no locking needed here.
 */
public final class CurrencyDisplayNames {
    // Currency code to the string resource holding its display name.
    public static final ImmutableMap<String, Integer> codeToDisplayName;

    static {
        // Every Builders.putPair call below receives this one builder, so all entries
        // collect here. ImmutableMap keeps entries in the order they reach the builder, so the
        // order of these calls becomes the map's iteration order.
        ImmutableMap.Builder<String, Integer> putPair = ImmutableMap.builder();
        // Each call names two codes. In each half the resource id comes just before the code it
        // belongs to: id, builder, code, then id, code. Keeping that layout when adding or moving
        // a row lets a reader check that every resource name ends in the same three letters as the
        // code after it. A swapped id would not fail to compile, because all the ids are plain
        // ints.
        Builders.putPair(R.string.currency_display_name_XXX, putPair, "XXX", R.string.currency_display_name_DZD, "DZD");
        Builders.putPair(R.string.currency_display_name_NAD, putPair, "NAD", R.string.currency_display_name_GHS, "GHS");
        Builders.putPair(R.string.currency_display_name_BOP, putPair, "BOP", R.string.currency_display_name_CHW, "CHW");
        Builders.putPair(R.string.currency_display_name_BGL, putPair, "BGL", R.string.currency_display_name_BGM, "BGM");
        Builders.putPair(R.string.currency_display_name_BGN, putPair, "BGN", R.string.currency_display_name_BGO, "BGO");
        Builders.putPair(R.string.currency_display_name_XCD, putPair, "XCD", R.string.currency_display_name_PAB, "PAB");
        Builders.putPair(R.string.currency_display_name_BOL, putPair, "BOL", R.string.currency_display_name_ZWD, "ZWD");
        Builders.putPair(R.string.currency_display_name_GHC, putPair, "GHC", R.string.currency_display_name_TMT, "TMT");
        Builders.putPair(R.string.currency_display_name_BOB, putPair, "BOB", R.string.currency_display_name_XBA, "XBA");
        Builders.putPair(R.string.currency_display_name_DKK, putPair, "DKK", R.string.currency_display_name_XBC, "XBC");
        Builders.putPair(R.string.currency_display_name_XBB, putPair, "XBB", R.string.currency_display_name_BWP, "BWP");
        Builders.putPair(R.string.currency_display_name_LBP, putPair, "LBP", R.string.currency_display_name_TZS, "TZS");
        Builders.putPair(R.string.currency_display_name_VND, putPair, "VND", R.string.currency_display_name_AOA, "AOA");
        Builders.putPair(R.string.currency_display_name_PTE, putPair, "PTE", R.string.currency_display_name_WST, "WST");
        Builders.putPair(R.string.currency_display_name_AON, putPair, "AON", R.string.currency_display_name_KHR, "KHR");
        Builders.putPair(R.string.currency_display_name_MYR, putPair, "MYR", R.string.currency_display_name_AOK, "AOK");
        Builders.putPair(R.string.currency_display_name_SOS, putPair, "SOS", R.string.currency_display_name_KYD, "KYD");
        Builders.putPair(R.string.currency_display_name_LYD, putPair, "LYD", R.string.currency_display_name_UAH, "UAH");
        Builders.putPair(R.string.currency_display_name_UAK, putPair, "UAK", R.string.currency_display_name_UGX, "UGX");
        Builders.putPair(R.string.currency_display_name_JOD, putPair, "JOD", R.string.currency_display_name_AOR, "AOR");
        Builders.putPair(R.string.currency_display_name_SUR, putPair, "SUR", R.string.currency_display_name_AWG, "AWG");
        Builders.putPair(R.string.currency_display_name_SAR, putPair, "SAR", R.string.currency_display_name_FIM, "FIM");
        Builders.putPair(R.string.currency_display_name_HKD, putPair, "HKD", R.string.currency_display_name_SRG, "SRG");
        Builders.putPair(R.string.currency_display_name_TPE, putPair, "TPE", R.string.currency_display_name_EGP, "EGP");
        Builders.putPair(R.string.currency_display_name_MGF, putPair, "MGF", R.string.currency_display_name_CHE, "CHE");
        Builders.putPair(R.string.currency_display_name_CHF, putPair, "CHF", R.string.currency_display_name_GIP, "GIP");
        Builders.putPair(R.string.currency_display_name_BYR, putPair, "BYR", R.string.currency_display_name_ALL, "ALL");
        Builders.putPair(R.string.currency_display_name_XPD, putPair, "XPD", R.string.currency_display_name_BYN, "BYN");
        Builders.putPair(R.string.currency_display_name_UGS, putPair, "UGS", R.string.currency_display_name_MRO, "MRO");
        Builders.putPair(R.string.currency_display_name_BOV, putPair, "BOV", R.string.currency_display_name_HRK, "HRK");
        Builders.putPair(R.string.currency_display_name_DJF, putPair, "DJF", R.string.currency_display_name_HRD, "HRD");
        Builders.putPair(R.string.currency_display_name_PES, putPair, "PES", R.string.currency_display_name_BYB, "BYB");
        Builders.putPair(R.string.currency_display_name_ITL, putPair, "ITL", R.string.currency_display_name_XAF, "XAF");
        Builders.putPair(R.string.currency_display_name_BND, putPair, "BND", R.string.currency_display_name_ISK, "ISK");
        Builders.putPair(R.string.currency_display_name_ZAL, putPair, "ZAL", R.string.currency_display_name_SRD, "SRD");
        Builders.putPair(R.string.currency_display_name_NIO, putPair, "NIO", R.string.currency_display_name_ZWR, "ZWR");
        Builders.putPair(R.string.currency_display_name_LAK, putPair, "LAK", R.string.currency_display_name_NIC, "NIC");
        Builders.putPair(R.string.currency_display_name_NPR, putPair, "NPR", R.string.currency_display_name_MZE, "MZE");
        Builders.putPair(R.string.currency_display_name_UYU, putPair, "UYU", R.string.currency_display_name_LUC, "LUC");
        Builders.putPair(R.string.currency_display_name_JMD, putPair, "JMD", R.string.currency_display_name_FRF, "FRF");
        Builders.putPair(R.string.currency_display_name_MAF, putPair, "MAF", R.string.currency_display_name_UYI, "UYI");
        // Rows are not in alphabetical order, and nothing in this class depends on sorted keys. A
        // new code can go on any row without changing how lookups behave, though it does change
        // where that code falls when the map is iterated.
        Builders.putPair(R.string.currency_display_name_MZM, putPair, "MZM", R.string.currency_display_name_MZN, "MZN");
        Builders.putPair(R.string.currency_display_name_PHP, putPair, "PHP", R.string.currency_display_name_ZAR, "ZAR");
        Builders.putPair(R.string.currency_display_name_RHD, putPair, "RHD", R.string.currency_display_name_GWP, "GWP");
        Builders.putPair(R.string.currency_display_name_ZWL, putPair, "ZWL", R.string.currency_display_name_LUF, "LUF");
        Builders.putPair(R.string.currency_display_name_BEL, putPair, "BEL", R.string.currency_display_name_XSU, "XSU");
        Builders.putPair(R.string.currency_display_name_BEC, putPair, "BEC", R.string.currency_display_name_NGN, "NGN");
        Builders.putPair(R.string.currency_display_name_YUN, putPair, "YUN", R.string.currency_display_name_BEF, "BEF");
        Builders.putPair(R.string.currency_display_name_PLZ, putPair, "PLZ", R.string.currency_display_name_CRC, "CRC");
        Builders.putPair(R.string.currency_display_name_TRL, putPair, "TRL", R.string.currency_display_name_DEM, "DEM");
        Builders.putPair(R.string.currency_display_name_EEK, putPair, "EEK", R.string.currency_display_name_XBD, "XBD");
        Builders.putPair(R.string.currency_display_name_MWK, putPair, "MWK", R.string.currency_display_name_TTD, "TTD");
        Builders.putPair(R.string.currency_display_name_LKR, putPair, "LKR", R.string.currency_display_name_SKK, "SKK");
        Builders.putPair(R.string.currency_display_name_CVE, putPair, "CVE", R.string.currency_display_name_PKR, "PKR");
        Builders.putPair(R.string.currency_display_name_HUF, putPair, "HUF", R.string.currency_display_name_ROL, "ROL");
        Builders.putPair(R.string.currency_display_name_XEU, putPair, "XEU", R.string.currency_display_name_BMD, "BMD");
        Builders.putPair(R.string.currency_display_name_OMR, putPair, "OMR", R.string.currency_display_name_LSL, "LSL");
        Builders.putPair(R.string.currency_display_name_LVR, putPair, "LVR", R.string.currency_display_name_MNT, "MNT");
        Builders.putPair(R.string.currency_display_name_AMD, putPair, "AMD", R.string.currency_display_name_YUD, "YUD");
        Builders.putPair(R.string.currency_display_name_BUK, putPair, "BUK", R.string.currency_display_name_SYP, "SYP");
        Builders.putPair(R.string.currency_display_name_QAR, putPair, "QAR", R.string.currency_display_name_XDR, "XDR");
        Builders.putPair(R.string.currency_display_name_NLG, putPair, "NLG", R.string.currency_display_name_GEK, "GEK");
        Builders.putPair(R.string.currency_display_name_MTP, putPair, "MTP", R.string.currency_display_name_GBP, "GBP");
        Builders.putPair(R.string.currency_display_name_GEL, putPair, "GEL", R.string.currency_display_name_SHP, "SHP");
        Builders.putPair(R.string.currency_display_name_AFN, putPair, "AFN", R.string.currency_display_name_SBD, "SBD");
        Builders.putPair(R.string.currency_display_name_CSK, putPair, "CSK", R.string.currency_display_name_KPW, "KPW");
        Builders.putPair(R.string.currency_display_name_XRE, putPair, "XRE", R.string.currency_display_name_CSD, "CSD");
        Builders.putPair(R.string.currency_display_name_AFA, putPair, "AFA", R.string.currency_display_name_THB, "THB");
        Builders.putPair(R.string.currency_display_name_TRY, putPair, "TRY", R.string.currency_display_name_BDT, "BDT");
        Builders.putPair(R.string.currency_display_name_GRD, putPair, "GRD", R.string.currency_display_name_YER, "YER");
        Builders.putPair(R.string.currency_display_name_XUA, putPair, "XUA", R.string.currency_display_name_DDM, "DDM");
        Builders.putPair(R.string.currency_display_name_SZL, putPair, "SZL", R.string.currency_display_name_HTG, "HTG");
        Builders.putPair(R.string.currency_display_name_XOF, putPair, "XOF", R.string.currency_display_name_MGA, "MGA");
        Builders.putPair(R.string.currency_display_name_ANG, putPair, "ANG", R.string.currency_display_name_LRD, "LRD");
        // Lookups go through String equals and hashCode. Keys match only in the exact three-letter
        // uppercase form written here, so a caller holding "nok" or " NOK" gets no entry.
        Builders.putPair(R.string.currency_display_name_RWF, putPair, "RWF", R.string.currency_display_name_NOK, "NOK");
        Builders.putPair(R.string.currency_display_name_MXV, putPair, "MXV", R.string.currency_display_name_KES, "KES");
        Builders.putPair(R.string.currency_display_name_MOP, putPair, "MOP", R.string.currency_display_name_SSP, "SSP");
        Builders.putPair(R.string.currency_display_name_INR, putPair, "INR", R.string.currency_display_name_MXN, "MXN");
        Builders.putPair(R.string.currency_display_name_CZK, putPair, "CZK", R.string.currency_display_name_TJS, "TJS");
        Builders.putPair(R.string.currency_display_name_TJR, putPair, "TJR", R.string.currency_display_name_VNN, "VNN");
        Builders.putPair(R.string.currency_display_name_BTN, putPair, "BTN", R.string.currency_display_name_YDD, "YDD");
        Builders.putPair(R.string.currency_display_name_GWE, putPair, "GWE", R.string.currency_display_name_COP, "COP");
        Builders.putPair(R.string.currency_display_name_COU, putPair, "COU", R.string.currency_display_name_MTL, "MTL");
        Builders.putPair(R.string.currency_display_name_MUR, putPair, "MUR", R.string.currency_display_name_IDR, "IDR");
        Builders.putPair(R.string.currency_display_name_HNL, putPair, "HNL", R.string.currency_display_name_XPF, "XPF");
        Builders.putPair(R.string.currency_display_name_FJD, putPair, "FJD", R.string.currency_display_name_ETB, "ETB");
        Builders.putPair(R.string.currency_display_name_ISJ, putPair, "ISJ", R.string.currency_display_name_PEN, "PEN");
        Builders.putPair(R.string.currency_display_name_BZD, putPair, "BZD", R.string.currency_display_name_ILR, "ILR");
        Builders.putPair(R.string.currency_display_name_ATS, putPair, "ATS", R.string.currency_display_name_ILP, "ILP");
        Builders.putPair(R.string.currency_display_name_ZRN, putPair, "ZRN", R.string.currency_display_name_DOP, "DOP");
        Builders.putPair(R.string.currency_display_name_LUL, putPair, "LUL", R.string.currency_display_name_TMM, "TMM");
        Builders.putPair(R.string.currency_display_name_TWD, putPair, "TWD", R.string.currency_display_name_MDL, "MDL");
        Builders.putPair(R.string.currency_display_name_MDC, putPair, "MDC", R.string.currency_display_name_XPT, "XPT");
        Builders.putPair(R.string.currency_display_name_ECV, putPair, "ECV", R.string.currency_display_name_ECS, "ECS");
        Builders.putPair(R.string.currency_display_name_USN, putPair, "USN", R.string.currency_display_name_BSD, "BSD");
        Builders.putPair(R.string.currency_display_name_SEK, putPair, "SEK", R.string.currency_display_name_TOP, "TOP");
        Builders.putPair(R.string.currency_display_name_PEI, putPair, "PEI", R.string.currency_display_name_ZMK, "ZMK");
        Builders.putPair(R.string.currency_display_name_MVR, putPair, "MVR", R.string.currency_display_name_XTS, "XTS");
        Builders.putPair(R.string.currency_display_name_AUD, putPair, "AUD", R.string.currency_display_name_ADP, "ADP");
        Builders.putPair(R.string.currency_display_name_CUP, putPair, "CUP", R.string.currency_display_name_CLE, "CLE");
        Builders.putPair(R.string.currency_display_name_CLF, putPair, "CLF", R.string.currency_display_name_BBD, "BBD");
        Builders.putPair(R.string.currency_display_name_KMF, putPair, "KMF", R.string.currency_display_name_KRW, "KRW");
        Builders.putPair(R.string.currency_display_name_GMD, putPair, "GMD", R.string.currency_display_name_VEF, "VEF");
        Builders.putPair(R.string.currency_display_name_GTQ, putPair, "GTQ", R.string.currency_display_name_KRH, "KRH");
        Builders.putPair(R.string.currency_display_name_CUC, putPair, "CUC", R.string.currency_display_name_KRO, "KRO");
        Builders.putPair(R.string.currency_display_name_SIT, putPair, "SIT", R.string.currency_display_name_SDP, "SDP");
        Builders.putPair(R.string.currency_display_name_YUR, putPair, "YUR", R.string.currency_display_name_CLP, "CLP");
        // Asking the built map for a code that appears on no row returns null rather than a
        // default resource id. A caller that unboxes the Integer straight to an int would throw
        // NullPointerException for such a code.
        Builders.putPair(R.string.currency_display_name_ZMW, putPair, "ZMW", R.string.currency_display_name_EUR, "EUR");
        Builders.putPair(R.string.currency_display_name_CDF, putPair, "CDF", R.string.currency_display_name_BRZ, "BRZ");
        Builders.putPair(R.string.currency_display_name_KZT, putPair, "KZT", R.string.currency_display_name_RUB, "RUB");
        Builders.putPair(R.string.currency_display_name_XFU, putPair, "XFU", R.string.currency_display_name_XAG, "XAG");
        Builders.putPair(R.string.currency_display_name_BRR, putPair, "BRR", R.string.currency_display_name_BRN, "BRN");
        Builders.putPair(R.string.currency_display_name_BRL, putPair, "BRL", R.string.currency_display_name_MMK, "MMK");
        Builders.putPair(R.string.currency_display_name_UYP, putPair, "UYP", R.string.currency_display_name_RUR, "RUR");
        Builders.putPair(R.string.currency_display_name_PLN, putPair, "PLN", R.string.currency_display_name_BRE, "BRE");
        Builders.putPair(R.string.currency_display_name_PYG, putPair, "PYG", R.string.currency_display_name_BRC, "BRC");
        Builders.putPair(R.string.currency_display_name_BRB, putPair, "BRB", R.string.currency_display_name_SVC, "SVC");
        Builders.putPair(R.string.currency_display_name_AED, putPair, "AED", R.string.currency_display_name_GNS, "GNS");
        Builders.putPair(R.string.currency_display_name_MKD, putPair, "MKD", R.string.currency_display_name_AZM, "AZM");
        Builders.putPair(R.string.currency_display_name_AZN, putPair, "AZN", R.string.currency_display_name_MKN, "MKN");
        Builders.putPair(R.string.currency_display_name_GQE, putPair, "GQE", R.string.currency_display_name_VUV, "VUV");
        Builders.putPair(R.string.currency_display_name_BAD, putPair, "BAD", R.string.currency_display_name_GNF, "GNF");
        Builders.putPair(R.string.currency_display_name_MXP, putPair, "MXP", R.string.currency_display_name_BAN, "BAN");
        Builders.putPair(R.string.currency_display_name_IQD, putPair, "IQD", R.string.currency_display_name_ERN, "ERN");
        Builders.putPair(R.string.currency_display_name_BAM, putPair, "BAM", R.string.currency_display_name_SCR, "SCR");
        Builders.putPair(R.string.currency_display_name_CAD, putPair, "CAD", R.string.currency_display_name_SDD, "SDD");
        Builders.putPair(R.string.currency_display_name_CYP, putPair, "CYP", R.string.currency_display_name_MAD, "MAD");
        Builders.putPair(R.string.currency_display_name_KWD, putPair, "KWD", R.string.currency_display_name_ALK, "ALK");
        Builders.putPair(R.string.currency_display_name_BIF, putPair, "BIF", R.string.currency_display_name_LTT, "LTT");
        Builders.putPair(R.string.currency_display_name_PGK, putPair, "PGK", R.string.currency_display_name_LTL, "LTL");
        Builders.putPair(R.string.currency_display_name_IEP, putPair, "IEP", R.string.currency_display_name_SGD, "SGD");
        Builders.putPair(R.string.currency_display_name_UZS, putPair, "UZS", R.string.currency_display_name_STD, "STD");
        Builders.putPair(R.string.currency_display_name_XFO, putPair, "XFO", R.string.currency_display_name_MLF, "MLF");
        Builders.putPair(R.string.currency_display_name_ESP, putPair, "ESP", R.string.currency_display_name_IRR, "IRR");
        Builders.putPair(R.string.currency_display_name_ZRZ, putPair, "ZRZ", R.string.currency_display_name_CNX, "CNX");
        Builders.putPair(R.string.currency_display_name_CNY, putPair, "CNY", R.string.currency_display_name_SLL, "SLL");
        Builders.putPair(R.string.currency_display_name_TND, putPair, "TND", R.string.currency_display_name_GYD, "GYD");
        Builders.putPair(R.string.currency_display_name_ESB, putPair, "ESB", R.string.currency_display_name_ESA, "ESA");
        Builders.putPair(R.string.currency_display_name_NZD, putPair, "NZD", R.string.currency_display_name_FKP, "FKP");
        Builders.putPair(R.string.currency_display_name_LVL, putPair, "LVL", R.string.currency_display_name_USS, "USS");
        // Keys are plain strings, not currency objects, so nothing checks that a code is current
        // or valid. Any three-letter string written on a row becomes a key exactly as typed.
        Builders.putPair(R.string.currency_display_name_USD, putPair, "USD", R.string.currency_display_name_YUM, "YUM");
        Builders.putPair(R.string.currency_display_name_ARP, putPair, "ARP", R.string.currency_display_name_KGS, "KGS");
        Builders.putPair(R.string.currency_display_name_ARS, putPair, "ARS", R.string.currency_display_name_ILS, "ILS");
        Builders.putPair(R.string.currency_display_name_RON, putPair, "RON", R.string.currency_display_name_RSD, "RSD");
        Builders.putPair(R.string.currency_display_name_MCF, putPair, "MCF", R.string.currency_display_name_BHD, "BHD");
        Builders.putPair(R.string.currency_display_name_JPY, putPair, "JPY", R.string.currency_display_name_ARA, "ARA");
        Builders.putPair(R.string.currency_display_name_SDG, putPair, "SDG", R.string.currency_display_name_VEB, "VEB");
        Builders.putPair(R.string.currency_display_name_ARL, putPair, "ARL", R.string.currency_display_name_ARM, "ARM");
        // Added on its own with put because every putPair call takes two codes at once. The calls
        // above name 148 × 2 = 296 codes, and this one makes 297. Integer.valueOf boxes the int
        // resource id to fit the map's Integer value type. Since this put is the last insertion
        // into the builder, XAU is the map's final entry in iteration order. To add a single new
        // code, either put it here the same way or pair it with another code in one more putPair
        // call placed above this line.
        putPair.put("XAU", Integer.valueOf(R.string.currency_display_name_XAU));
        // Must run after every insertion, since the builder's contents are copied into the map at
        // this point and nothing added later would reach codeToDisplayName. buildOrThrow throws
        // IllegalArgumentException if the builder received the same key twice. For example, a
        // second "USD" row would do this. Because that would happen inside the static block, the
        // first use of the class would fail with ExceptionInInitializerError, and every later use
        // would fail with NoClassDefFoundError. The rows above must therefore never repeat a code.
        codeToDisplayName = putPair.buildOrThrow();
    }
}
