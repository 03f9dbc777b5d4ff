/*
 * A zero-argument Kotlin function that does nothing and returns Unit. Its single INSTANCE serves
 * as the click handler for SnackbarAction.NO_ACTION.
 */
package snackbar;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DefaultSnackbarClick extends Lambda<Unit> implements Function0<Unit> {

    public static final DefaultSnackbarClick INSTANCE = new DefaultSnackbarClick(0);

    public DefaultSnackbarClick(int arity) {
        super(arity);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
