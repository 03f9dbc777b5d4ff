/*
 * Captures the generic List of Choice type, so Gson knows the element type when parsing.
 */
package app.contactfields;

import java.util.List;

class ChoiceListType extends com.google.common.reflect.TypeToken<List<CustomField.Choice>> {
    public ChoiceListType() {
    }
}
