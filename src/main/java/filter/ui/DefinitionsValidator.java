/*
 * Contract for checking whether a list of filter definitions is supported by an implementation.
 */
package filter.ui;

import java.util.List;

import app.filter3.FilterDefinition;

public interface DefinitionsValidator {
    boolean isSupported(List<FilterDefinition> list);
}
