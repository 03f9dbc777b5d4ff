/*
 * Base fragment holding a Parcelable state that, on every resume, is passed to restoreState when
 * it is non-null.
 */
package app.attributes3;

import android.os.Parcelable;

import com.selratia.base.util.IntentFragment;

public abstract class ActionFragment<T extends Parcelable> extends IntentFragment {
    public T state;

    public abstract void restoreState(final T state);

    @Override
    public final void onResume() {
        super.onResume();

        if (state != null) {
            restoreState(state);
        }
    }
}
