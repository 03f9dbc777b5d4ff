/*
 * Pairs a field name with a list of values; the list passed to the constructor is kept and
 * returned by getValues without copying.
 */
package com.zendesk.api2.model.macros;

import java.util.List;

@SuppressWarnings("unused")
public class MacroAction {


    private String field;
    private List<String> value;

    public MacroAction(String field, List<String> value) {
        this.field = field;
        this.value = value;
    }

    public String getField() {
        return this.field;
    }

    public List<String> getValues() {
        return this.value;
    }
}
