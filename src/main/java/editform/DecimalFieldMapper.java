/*
 * Maps a decimal input to an edit event keyed by the money field's scopeViewIdentifier. A null
 * value becomes ValueCleared, and any other BigDecimal, zero included, becomes
 * EditDecimalValueInput carrying the value unchanged.
 */
package editform;

import com.selratia.base.ui.things.edit.model.FormFieldData;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

public final class DecimalFieldMapper extends Lambda implements Function1 {
    public final FormFieldData.MoneyFieldData model;

    public DecimalFieldMapper(final FormFieldData.MoneyFieldData model) {
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(final Object o) {
        final BigDecimal value = (BigDecimal) o;
        final FormFieldData.MoneyFieldData model = this.model;
        return value != null ? new EditViewEvent.EditDecimalValueInput<>(model.scopeViewIdentifier, value) : new EditViewEvent.ValueCleared<>(model.scopeViewIdentifier);
    }
}
