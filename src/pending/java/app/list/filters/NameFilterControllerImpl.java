package app.list.filters;

import kotlin.Unit;

public final class NameFilterControllerImpl implements NameFilterController  {

    /**
     * Starts with no value, so subscribers only receive values after the first reset().
     */
    public final px.a_2<Unit> subject = px.a_2.V(null, false);

    @Override
    public final void reset() {
        subject.onNext(Unit.INSTANCE);
    }

    @Override
    public final boolean isEnabled() {
        // This implementation always reports that the filter is enabled.
        return true;
    }
}
