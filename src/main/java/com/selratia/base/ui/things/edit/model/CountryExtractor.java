/*
 * Acts as a one-argument Kotlin function that pulls the country out of a field value that holds a
 * postal address. It returns null when the value is not a parcelable value, holds no parcelable,
 * or holds some other parcelable type.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.os.Parcelable;

import com.selratia.base.maps.PostalAddress;

public final class CountryExtractor extends Lambda implements Function1 {

    /**
     * Shared stateless instance; the arity 1 matches Function1.
     */
    public static final CountryExtractor COUNTRY_EXTRACTOR = new CountryExtractor(1);

    @Override
    public Object invoke(final Object o) {
        // A null argument passes this cast and ends as a null result, but a non-FieldValue
        // argument throws ClassCastException.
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
