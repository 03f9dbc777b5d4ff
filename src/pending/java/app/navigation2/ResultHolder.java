package app.navigation2;

import kotlin.Unit;

/**
 * Holds a subject that carries unit-valued results.
 */
public final class ResultHolder {

    public final px.b_2<Unit> subject;

    public ResultHolder() {
        px.b_2<Unit> newSubject = px.b_2.V();
        this.subject = newSubject;
    }
}
