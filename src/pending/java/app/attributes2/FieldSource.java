package app.attributes2;

import app.filtering3.AppliedAttribute;

/**
 * Produces, from one applied filter, a bx.m_2 that carries attributes with readable values.
 */
public interface FieldSource {
    bx.m_2<AttributeWithReadableValues> create(AppliedAttribute filter);
}
