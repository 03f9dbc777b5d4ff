/*
 * Concrete item holder for ModifiableListView that adds nothing of its own and passes the context
 * and parent group to its superclass.
 */
package app.appointments.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.selratia.base.widget.ModifiableListView;

public final class ModifiableListAdapter extends ModifiableListView.ItemHolder
{
    public ModifiableListAdapter(Context context, ViewGroup viewGroup)
    {
        super(context, viewGroup);
    }
}
