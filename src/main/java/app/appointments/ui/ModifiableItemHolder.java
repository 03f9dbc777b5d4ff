/*
 * Concrete `ModifiableListView.ItemHolder` that only forwards the context and parent to its
 * superclass constructor.
 */
package app.appointments.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.selratia.base.widget.ModifiableListView;

public final class ModifiableItemHolder extends ModifiableListView.ItemHolder {
    public ModifiableItemHolder(final Context context, final ViewGroup parent) {
        super(context, parent);
    }
}
