/*
 * Treats a street address as valid when any of its five mapped columns holds non-whitespace text.
 */
package app.validation;

import android.text.TextUtils;

import com.google.common.base.Joiner;

public class StreetAddress implements Validatable {

    @org.chalup.microorm.annotations.Column("city")
    private String city;
    @org.chalup.microorm.annotations.Column("region")
    private String region;
    @org.chalup.microorm.annotations.Column("zip")
    private String zip;
    @org.chalup.microorm.annotations.Column("country")
    private String country;
    @org.chalup.microorm.annotations.Column("street")
    private String street;

    @Override
    public final boolean isValid() {
        final Joiner joiner = Joiner.on("");
        // Nulls are skipped and the parts are joined with no separator, then trimmed. For example,
        // city "Oslo" with every other part null gives "Oslo", so the address is valid.
        return !TextUtils.isEmpty(joiner.skipNulls().join(new String[]{city, region, zip, country, street}).trim());
    }
}
