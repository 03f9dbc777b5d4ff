/*
 * Supplies the FilterFactory to use for a given Attribute.
 */
package app.filters6;

import com.selratia.base.telderen.Attribute;

public interface FilterFactoryProvider {
    FilterFactory forAttribute(final Attribute attribute);
}
