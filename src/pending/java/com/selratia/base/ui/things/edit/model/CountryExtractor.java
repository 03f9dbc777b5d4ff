package com.selratia.base.ui.things.edit.model;

import android.os.Parcelable;

import com.selratia.base.maps.PostalAddress;

public final class CountryExtractor extends fv.l_2 implements ev.l_2 {

    public static final CountryExtractor COUNTRY_EXTRACTOR = new CountryExtractor(1);

    /**
     * Returns the country of an address value and null for any other kind of value.
     */
    @Override
    public Object invoke(final Object o) {
        final FieldValue fieldValue = (FieldValue) o;
        final FieldValue.ParcelableValue parcelableValue = fieldValue instanceof FieldValue.ParcelableValue
                ? (FieldValue.ParcelableValue) fieldValue : null;
        final Parcelable parcelable = parcelableValue != null ? parcelableValue.value : null;
        final PostalAddress address = parcelable instanceof PostalAddress ? (PostalAddress) parcelable : null;
        return address != null ? address.getCountry() : null;
    }

    public CountryExtractor(final int arity) {
        super(arity);
    }
}
