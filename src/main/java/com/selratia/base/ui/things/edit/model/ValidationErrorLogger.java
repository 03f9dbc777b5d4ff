/*
 * Reports the field errors in a ValuesWithErrors result to the presenter's logger, and returns
 * Unit so it fits the onNext shape that EditPresenter.subscribe takes.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.Map;
import kotlin.Unit;

public final class ValidationErrorLogger extends Lambda implements Function1 {
    public final EditPresenter<Object, Object> presenter;

    public ValidationErrorLogger(EditPresenter<Object, Object> presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj) {
        FormValidation.ValidationResult validationResult = ((ValuesWithErrors) obj).validationResult;
        // An empty error map reports nothing, so results that pass validation never reach
        // onFieldErrors.
        if (!validationResult.errors.isEmpty()) {
            EditPresenter<Object, Object> presenter = this.presenter;
            Map errors = validationResult.errors;
            presenter.logger.onFieldErrors(errors);
        }
        return Unit.INSTANCE;
    }
}
