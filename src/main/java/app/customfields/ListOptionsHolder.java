/*
 * Parses a list field's settings string once into its choices, which converters then look up by
 * id.
 */
package app.customfields;

import com.selratia.base.customfields.CustomFieldChoice;
import com.selratia.base.customfields.CustomFieldListOptionsParser;

import java.util.List;

public final class ListOptionsHolder {
    public final List<CustomFieldChoice> options;

    public ListOptionsHolder(String options) {
        this.options = CustomFieldListOptionsParser.parseFieldOptions(options);
    }
}
