/*
 * A PagedWrapper subclass for a page of macros. The list is returned through
 * CollectionUtils.unmodifiableList rather than as the mutable field.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.macros.Macro;
import com.zendesk.util.CollectionUtils;

import java.util.List;

public class MacroListResponse extends PagedWrapper {

	private List<Macro> macros;

	public List<Macro> getMacros() {
		return CollectionUtils.unmodifiableList(macros);
	}

}
