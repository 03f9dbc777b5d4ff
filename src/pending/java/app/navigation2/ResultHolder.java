package app.navigation2;

/**
 * Holds a subject that carries unit-valued results.
 */
public final class ResultHolder {

    public final px.b_2<ru.n_2> subject;

    public ResultHolder() {
        px.b_2<ru.n_2> newSubject = px.b_2.V();
        this.subject = newSubject;
    }
}
