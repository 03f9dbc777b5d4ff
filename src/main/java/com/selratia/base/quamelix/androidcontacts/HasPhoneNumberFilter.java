/*
 * A Kotlin one-argument function that casts its input to RawPhoneNumber and yields true only when
 * the row and its number are both non-null. PhoneSource uses it to drop rows that have no number.
 */
package com.selratia.base.quamelix.androidcontacts;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HasPhoneNumberFilter extends Lambda implements Function1 {
    public final PhoneSource owner;

    public HasPhoneNumberFilter(final PhoneSource source) {
        super(1);
        this.owner = source;
    }

    @Override
    public final Boolean invoke(final Object phoneNumber) {
        PhoneSource.RawPhoneNumber rawPhoneNumber = (PhoneSource.RawPhoneNumber) phoneNumber;
        return rawPhoneNumber != null && rawPhoneNumber.getNumber() != null;
    }
}
