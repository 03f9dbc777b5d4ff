/*
 * Maps a company remote id to a contact query that keeps only contacts whose company id attribute
 * equals that id, so 42 gives the contacts in company 42. FILTER_MAPPER is the shared instance
 * that PeopleTabDataSource uses.
 */
package com.selratia.base.ui.list.blueprints;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.values.IntegerLiteral;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import app.almetec.QuadeNex;
import app.filters.FilterableModel;
import kotlin.jvm.internal.Lambda;

public final class TabFilterMapper extends Lambda implements Function1 {
    public static final TabFilterMapper FILTER_MAPPER = new TabFilterMapper(1);

    public TabFilterMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // The input must be a Long, and a null value throws NullPointerException when it is
        // unboxed below.
        Long remoteId = (Long) obj;
        return new QuadeNex(FilterableModel.CONTACT, EmptyList.INSTANCE, EmptyList.INSTANCE, new Filter(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCompanyIdAttribute.ATTRIBUTE, null, 2, null), new Equals(new IntegerLiteral(remoteId.longValue()))), null, null, 112);
    }
}
