package callbacks;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * An rx action that holds its target weakly, so a late event never keeps a destroyed screen alive.
 */
public abstract class WeakReferenceAction implements Action1<Object> {
    public final WeakReference<Object> fragmentReference;

    public WeakReferenceAction(Object target) {
        this.fragmentReference = new WeakReference<>(target);
    }
}
