package app.ixtabex.ui;

import px.b_2;

/**
 * Holds one subject that both emits and is subscribed to for actions of type T.
 */
public final class ActionSubject<T> {

    public final b_2<T> subject = b_2.V();

}
