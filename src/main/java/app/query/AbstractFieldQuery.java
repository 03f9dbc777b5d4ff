/*
 * Holds one custom field id for subclasses that build a field-value query, and fixes their result
 * type to SingleValueField.
 */
package app.query;

import app.validation.SingleValueField;
import app.validation.Validatable;

public abstract class AbstractFieldQuery implements QuerySource {

    public final long fieldId;

    public AbstractFieldQuery(long fieldId) {
        this.fieldId = fieldId;
    }

    @Override
    public final Class<? extends Validatable> entityClass() {
        return SingleValueField.class;
    }
}
