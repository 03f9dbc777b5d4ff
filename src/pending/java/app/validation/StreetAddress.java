package app.validation;

import android.text.TextUtils;

import op.l_2;
import op.n_2;

public class StreetAddress implements Validatable {

    @nw.a_2("city")
    private String city;
    @nw.a_2("region")
    private String region;
    @nw.a_2("zip")
    private String zip;
    @nw.a_2("country")
    private String country;
    @nw.a_2("street")
    private String street;

    @Override
    public final boolean isValid() {
        final n_2 joiner = new n_2("");
        // Street stands in place of address; otherwise the rule matches the postal address check:
        // valid when any part holds a non-blank character.
        return !TextUtils.isEmpty(new l_2(joiner, joiner, 0).d(new String[]{city, region, zip, country, street}).trim());
    }
}
