package app.attributes2;

import app.filtering3.AppliedAttribute;

/**
 * Produces, from one applied filter, a rx.Observable that carries attributes with readable values.
 */
public interface FieldSource {
    rx.Observable<AttributeWithReadableValues> create(AppliedAttribute filter);
}
