/*
 * Maps English country names to two-letter ISO 3166 region codes through a fixed table built once
 * when the class loads, and pairs a name with its code and a name localized by the JVM. The static
 * table feeds every path: isKnown asks whether a name is a key, ofName looks the code up to build
 * a Locale and read its display country, and the constructor looks the code up again to fill code.
 */
package com.selratia.base.util;

import com.google.common.collect.ImmutableMap;

import java.util.Locale;

/**
 * Instances are immutable value holders; nothing here overrides equals or hashCode, so two Country
 * objects for the same name compare by identity.
 */
public final class Country {

    // English country name to ISO 3166 region code
    public static final ImmutableMap<String, String> countriesByName;

    static {
        // Entries go in unsorted, and Guava's ImmutableMap keeps insertion order, so iterating
        // countriesByName yields Dominica, then Bulgaria, then Cook Islands, not alphabetical
        // order. Keys are compared exactly and case-sensitively, so a lookup must match the stored
        // spelling, capitalization and punctuation character for character.
        ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
        // Lookup is by whole key only: "Dominica" gives DM, while "Dominican Republic" further
        // down is a separate key giving DO; no prefix or partial match happens.
        builder.put("Dominica", "DM");
        builder.put("Bulgaria", "BG");
        builder.put("Cook Islands", "CK");
        builder.put("El Salvador", "SV");
        builder.put("Saint Helena", "SH");
        builder.put("Egypt", "EG");
        builder.put("Chad", "TD");
        builder.put("Nepal", "NP");
        builder.put("Thailand", "TH");
        builder.put("Turks and Caicos Islands", "TC");
        builder.put("Costa Rica", "CR");
        builder.put("Saudi Arabia", "SA");
        builder.put("Ecuador", "EC");
        builder.put("Albania", "AL");
        builder.put("Netherlands", "NL");
        builder.put("British Indian Ocean Territory", "IO");
        builder.put("Indonesia", "ID");
        builder.put("Kenya", "KE");
        builder.put("Jordan", "JO");
        builder.put("Paraguay", "PY");
        builder.put("Equatorial Guinea", "GQ");
        builder.put("Guam", "GU");
        // The code is not derived from the name: "United States" maps to US, while "United
        // Kingdom" maps to GB and "Switzerland" to CH, so every new row needs its code written
        // out.
        builder.put("United States", "US");
        builder.put("Timor-Leste", "TL");
        builder.put("Hungary", "HU");
        builder.put("Slovakia", "SK");
        builder.put("Cuba", "CU");
        builder.put("Papua New Guinea", "PG");
        builder.put("Sweden", "SE");
        builder.put("Cameroon", "CM");
        builder.put("Ethiopia", "ET");
        builder.put("Barbados", "BB");
        builder.put("Norway", "NO");
        // Guinea, Guinea-Bissau, Equatorial Guinea and Papua New Guinea are four distinct keys
        // with codes GN, GW, GQ and PG; a caller holding one spelling never reaches another.
        builder.put("Guinea", "GN");
        builder.put("Cambodia", "KH");
        builder.put("Saint Pierre and Miquelon", "PM");
        builder.put("Niue", "NU");
        builder.put("Northern Mariana Islands", "MP");
        builder.put("Seychelles", "SC");
        builder.put("Czech Republic", "CZ");
        builder.put("Malta", "MT");
        builder.put("Gibraltar", "GI");
        builder.put("Ghana", "GH");
        builder.put("Taiwan", "TW");
        builder.put("Benin", "BJ");
        builder.put("Nauru", "NR");
        builder.put("Madagascar", "MG");
        builder.put("Kyrgyzstan", "KG");
        builder.put("Suriname", "SR");
        builder.put("Singapore", "SG");
        builder.put("Montserrat", "MS");
        builder.put("Qatar", "QA");
        builder.put("Sri Lanka", "LK");
        builder.put("French Guiana", "GF");
        builder.put("Serbia", "RS");
        builder.put("Vanuatu", "VU");
        builder.put("Austria", "AT");
        builder.put("Kuwait", "KW");
        builder.put("Israel", "IL");
        builder.put("Germany", "DE");
        builder.put("Comoros", "KM");
        builder.put("Argentina", "AR");
        builder.put("Turkey", "TR");
        builder.put("Monaco", "MC");
        builder.put("Ukraine", "UA");
        builder.put("Poland", "PL");
        builder.put("Gabon", "GA");
        builder.put("Guyana", "GY");
        builder.put("Aruba", "AW");
        builder.put("Malawi", "MW");
        builder.put("Solomon Islands", "SB");
        // Niger (NE) and Nigeria (NG) differ by one letter and are separate rows, as are Sudan
        // (SD) and South Sudan (SS).
        builder.put("Niger", "NE");
        builder.put("Sierra Leone", "SL");
        builder.put("Wallis and Futuna", "WF");
        builder.put("Iraq", "IQ");
        builder.put("Latvia", "LV");
        builder.put("Liberia", "LR");
        builder.put("Armenia", "AM");
        builder.put("Tokelau", "TK");
        builder.put("Nigeria", "NG");
        // Names are stored in plain ASCII without accents, as in Reunion, Saint Barthelemy, Aland
        // Islands and Sao Tome and Principe; an accented spelling of these is a different key, and
        // isKnown returns false for it.
        builder.put("Reunion", "RE");
        builder.put("Dominican Republic", "DO");
        builder.put("Belize", "BZ");
        builder.put("Lebanon", "LB");
        builder.put("Burkina Faso", "BF");
        builder.put("China", "CN");
        builder.put("Guinea-Bissau", "GW");
        builder.put("Kazakhstan", "KZ");
        builder.put("Morocco", "MA");
        builder.put("Algeria", "DZ");
        builder.put("Liechtenstein", "LI");
        builder.put("France", "FR");
        builder.put("Mexico", "MX");
        builder.put("Ireland", "IE");
        builder.put("India", "IN");
        builder.put("Chile", "CL");
        builder.put("Mauritius", "MU");
        builder.put("Panama", "PA");
        builder.put("Brazil", "BR");
        builder.put("Italy", "IT");
        builder.put("Bangladesh", "BD");
        builder.put("Puerto Rico", "PR");
        builder.put("Senegal", "SN");
        builder.put("Switzerland", "CH");
        builder.put("Saint Barthelemy", "BL");
        builder.put("Guadeloupe", "GP");
        builder.put("Samoa", "WS");
        builder.put("South Africa", "ZA");
        builder.put("Tunisia", "TN");
        builder.put("Honduras", "HN");
        builder.put("Bhutan", "BT");
        builder.put("Canada", "CA");
        builder.put("Belgium", "BE");
        builder.put("Haiti", "HT");
        builder.put("Cyprus", "CY");
        builder.put("Colombia", "CO");
        builder.put("Gambia", "GM");
        builder.put("Romania", "RO");
        builder.put("Kiribati", "KI");
        builder.put("United Kingdom", "GB");
        builder.put("Mongolia", "MN");
        builder.put("Finland", "FI");
        builder.put("Cape Verde", "CV");
        builder.put("San Marino", "SM");
        builder.put("Isle of Man", "IM");
        builder.put("Uruguay", "UY");
        builder.put("Uganda", "UG");
        builder.put("Yemen", "YE");
        builder.put("Svalbard and Jan Mayen", "SJ");
        builder.put("Japan", "JP");
        builder.put("Georgia", "GE");
        builder.put("Oman", "OM");
        builder.put("Rwanda", "RW");
        builder.put("Andorra", "AD");
        builder.put("United Arab Emirates", "AE");
        builder.put("Sudan", "SD");
        builder.put("Slovenia", "SI");
        builder.put("Tajikistan", "TJ");
        builder.put("Mauritania", "MR");
        builder.put("Montenegro", "ME");
        builder.put("Greece", "GR");
        builder.put("Palau", "PW");
        builder.put("Sao Tome and Principe", "ST");
        builder.put("Philippines", "PH");
        builder.put("Greenland", "GL");
        builder.put("French Polynesia", "PF");
        builder.put("Antarctica", "AQ");
        builder.put("Trinidad and Tobago", "TT");
        builder.put("Jamaica", "JM");
        builder.put("Martinique", "MQ");
        builder.put("Mozambique", "MZ");
        builder.put("Central African Republic", "CF");
        builder.put("Iceland", "IS");
        builder.put("Cayman Islands", "KY");
        builder.put("Grenada", "GD");
        builder.put("Malaysia", "MY");
        builder.put("Angola", "AO");
        builder.put("Azerbaijan", "AZ");
        builder.put("Jersey", "JE");
        builder.put("Faroe Islands", "FO");
        builder.put("Aland Islands", "AX");
        builder.put("Belarus", "BY");
        builder.put("Guatemala", "GT");
        builder.put("Portugal", "PT");
        builder.put("Guernsey", "GG");
        builder.put("Botswana", "BW");
        builder.put("Somalia", "SO");
        builder.put("Togo", "TG");
        builder.put("Uzbekistan", "UZ");
        builder.put("Australia", "AU");
        builder.put("Pakistan", "PK");
        builder.put("Mali", "ML");
        builder.put("Tonga", "TO");
        // Some keys carry a comma-separated qualifier, like "Virgin Islands, British" and "Virgin
        // Islands, U.S."; the whole string, including comma and period, is the key, so "Virgin
        // Islands" alone matches nothing.
        builder.put("Virgin Islands, British", "VG");
        builder.put("American Samoa", "AS");
        builder.put("Estonia", "EE");
        builder.put("Marshall Islands", "MH");
        builder.put("New Zealand", "NZ");
        builder.put("Saint Kitts and Nevis", "KN");
        builder.put("Namibia", "NA");
        builder.put("Saint Lucia", "LC");
        builder.put("Christmas Island", "CX");
        builder.put("Burundi", "BI");
        // Parentheses are part of the key too: only the exact "Cocos (Keeling) Islands" maps to
        // CC.
        builder.put("Cocos (Keeling) Islands", "CC");
        builder.put("Spain", "ES");
        builder.put("Maldives", "MV");
        builder.put("Mayotte", "YT");
        builder.put("Western Sahara", "EH");
        builder.put("Bolivia", "BO");
        builder.put("Lithuania", "LT");
        builder.put("Bouvet Island", "BV");
        builder.put("Peru", "PE");
        builder.put("Luxembourg", "LU");
        builder.put("Bahrain", "BH");
        builder.put("New Caledonia", "NC");
        builder.put("Zambia", "ZM");
        builder.put("Croatia", "HR");
        builder.put("Tuvalu", "TV");
        builder.put("Afghanistan", "AF");
        builder.put("Venezuela", "VE");
        builder.put("Turkmenistan", "TM");
        builder.put("French Southern Territories", "TF");
        builder.put("Lesotho", "LS");
        builder.put("Swaziland", "SZ");
        builder.put("Eritrea", "ER");
        builder.put("Denmark", "DK");
        builder.put("Anguilla", "AI");
        builder.put("Norfolk Island", "NF");
        builder.put("Nicaragua", "NI");
        builder.put("Virgin Islands, U.S.", "VI");
        builder.put("Zimbabwe", "ZW");
        builder.put("Bermuda", "BM");
        builder.put("Djibouti", "DJ");
        builder.put("Bahamas", "BS");
        builder.put("Fiji", "FJ");
        // This row is keyed with a capital "And", so "Antigua and Barbuda" with a lowercase "and"
        // is not found.
        builder.put("Antigua And Barbuda", "AG");
        builder.put("Bosnia and Herzegowina", "BA");
        builder.put("Brunei Darussalam", "BN");
        // Congo (CG) and the Democratic Republic entry on the next line (CD) are separate keys;
        // looking up "Congo" always gives CG.
        builder.put("Congo", "CG");
        builder.put("Congo, the Democratic Republic of the", "CD");
        builder.put("Cote d'Ivoire", "CI");
        builder.put("Falkland Islands (Malvinas)", "FK");
        builder.put("Heard and McDonald Islands", "HM");
        builder.put("Holy See (Vatican City State)", "VA");
        builder.put("Hong Kong", "HK");
        // Several keys from here on use the inverted "Name, qualifier" form, such as "Korea,
        // Republic of" giving KR; callers must pass that exact inverted form.
        builder.put("Iran, Islamic Republic of", "IR");
        builder.put("Korea, Democratic People's Republic of", "KP");
        builder.put("Korea, Republic of", "KR");
        builder.put("Lao People's Democratic Republic", "LA");
        builder.put("Libyan Arab Jamahiriya", "LY");
        builder.put("Macao", "MO");
        builder.put("Macedonia, The Former Yugoslav Republic Of", "MK");
        builder.put("Micronesia, Federated States of", "FM");
        builder.put("Moldova, Republic of", "MD");
        builder.put("Myanmar", "MM");
        builder.put("Netherlands Antilles", "AN");
        builder.put("Palestinian Territory, Occupied", "PS");
        builder.put("Pitcairn", "PN");
        builder.put("Russian Federation", "RU");
        builder.put("Saint Vincent and the Grenadines", "VC");
        builder.put("South Georgia and the South Sandwich Islands", "GS");
        builder.put("Syrian Arab Republic", "SY");
        builder.put("Tanzania, United Republic of", "TZ");
        builder.put("United States Minor Outlying Islands", "UM");
        builder.put("Viet Nam", "VN");
        builder.put("South Sudan", "SS");

        // buildOrThrow rejects a repeated key with IllegalArgumentException; since this runs in
        // the static initializer, adding a row whose name already exists makes the class fail to
        // initialize, and every later use of Country throws. Repeated values are not checked, and
        // callers cannot modify the built map.
        countriesByName = builder.buildOrThrow();
    }

    /**
     * True only for a name that is a key exactly as stored; for example "Germany" gives true and
     * "germany" gives false.
     */
    public static boolean isKnown(final String name) {
        return countriesByName.containsKey(name);
    }

    /**
     * Builds a Locale holding only the looked-up region and asks it for the country name in the
     * JVM's default display locale; for example "Germany" gives DE, then "Germany" under an
     * English default or "Deutschland" under a German one. For a name missing from the table the
     * lookup yields null, setRegion(null) clears the region, and the Country gets a blank display
     * name.
     */
    public static Country ofName(final String name) {
        final String displayName = new Locale.Builder().setRegion(countriesByName.get(name)).build().getDisplayCountry();
        return new Country(name, displayName);
    }

    /**
     * Takes both names as given and fills code from the table by name alone, so a displayName that
     * disagrees with name is not detected.
     */
    public Country(final String name, final String displayName) {
        this.name = name;
        this.displayName = displayName;
        this.code = countriesByName.get(name);
    }

    /**
     * The English lookup key exactly as the caller supplied it.
     */
    public final String name;
    /**
     * Localized name; ofName fills it from the default locale at creation time, so it does not
     * follow later locale changes.
     */
    public final String displayName;
    // ISO 3166 region code of the name, or null for an unknown name.
    public final String code;
}
