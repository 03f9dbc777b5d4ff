/*
 * Chooses the AbstractHybridParser that reads one Attribute of a given FilterableModel.
 */
package app.almetec;

import app.filters.FilterableModel;
import com.selratia.base.telderen.Attribute;

public interface ParserFactory {
    AbstractHybridParser create(Attribute attribute, FilterableModel filterableModel);
}
