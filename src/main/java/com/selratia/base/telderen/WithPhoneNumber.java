/*
 * Declares the shared boolean attribute identifier "with_phone_number" for contacts and leads
 * only.
 */
package com.selratia.base.telderen;

import kotlin.collections.SetsKt;
import app.filters.FilterableModel;

import java.util.Set;

public final class WithPhoneNumber extends AttributeIdentifier.ModelAttributeIdentifier {
    /**
     * SMART_ATTRIBUTES does not contain this instance, so typeOf maps it to FIELD and
     * toAttributeJson writes BOOLEAN.
     */
    public static final WithPhoneNumber ATTRIBUTE = new WithPhoneNumber("with_phone_number", AttributeJson.DataType.BOOLEAN, SetsKt.setOf(new FilterableModel[]{FilterableModel.CONTACT, FilterableModel.LEAD}));

    public WithPhoneNumber(String str, AttributeJson.DataType dataType, Set<FilterableModel> set) {
        super(str, dataType, set);
    }
}
