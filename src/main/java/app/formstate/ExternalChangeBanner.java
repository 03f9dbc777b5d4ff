/*
 * Responds to a StateStore report of an outside change by showing a snackbar that stays up until
 * dismissed and offers a reload action. Pressing reload pushes every wrapper's stored original
 * value back into its subject and clears each changed flag. It then notifies the store's reload
 * listener once.
 */
package app.formstate;

import android.view.View;

import com.selratia.base.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Collection;

public final class ExternalChangeBanner implements StateStore.ExternalChangeListener {

    public final View view;

    public final StateStore stateStore;

    public final class ReloadClickListener implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            StateStore stateStore = ExternalChangeBanner.this.stateStore;
            for (ValueWrapper valueWrapper : (Collection<ValueWrapper>) stateStore.wrappers.values()) {
                valueWrapper.applyValue(valueWrapper.value);
                // Cleared so that no field stays flagged as conflicting once its subject shows the
                // stored value again.
                valueWrapper.changed = false;
            }
            // Called once after every wrapper has been reset, not once per wrapper.
            stateStore.reloadListener.onReloaded();
        }
    }

    public ExternalChangeBanner(View view, StateStore stateStore) {
        this.view = view;
        stateStore.getClass();
        this.stateStore = stateStore;
    }

    @Override // app.formstate.StateStore.ExternalChangeListener
    public final void onExternalChange() {
        Snackbar snackbar = Snackbar.make(this.view, R.string.toast_task_changed_externally, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.reload, new ReloadClickListener());
        snackbar.show();
    }
}
