/*
 * Epoxy model for a single "add field" row. It inflates working_edit_add_field, and each holder it
 * creates carries the model's onClick callback. bindView then attaches a click listener built on
 * that holder.
 */
package working.edit;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.list.items.ViewClickListener;

public final class AddFieldModel extends EpoxyModelWithHolder<AddFieldModel.AddFieldHolder> {

    public static final class AddFieldHolder extends EpoxyHolder {

        public final Function0 onClick;

        public AddFieldHolder(Function0 onClick) {
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.onClick = onClick;
        }

        @Override
        public final void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The listener is given this holder, which carries the onClick callback. The 26 is
            // passed as the listener's selector.
            itemView.setOnClickListener(new ViewClickListener(26, this));
        }
    }

    public final Function0 onClick;

    public AddFieldModel(Function0 onClick) {
        // Fixed model id of 1, so two of these models in one Epoxy list would share an id.
        super(1L);
        this.onClick = onClick;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.working_edit_add_field;
    }

    @Override
    public final AddFieldHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The callback is captured when the holder is created, not when the row is bound.
        return new AddFieldHolder(onClick);
    }
}
