package working.edit;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.s_2;
import com.selratia.base.R;

import app.collectionutil.k_2;

import app.list.items.ViewClickListener;

/**
 * Epoxy row that shows the "add field" entry; its fixed id of 1 means there is one such row per
 * list.
 */
public final class AddFieldModel extends b0_2<AddFieldModel.AddFieldHolder> {

    public static final class AddFieldHolder extends s_2 {

        public final AddFieldClickHandler onClick;

        public AddFieldHolder(AddFieldClickHandler onClick) {
            k_2.f(onClick, "onClick");
            this.onClick = onClick;
        }

        @Override
        public final void a(View itemView) {
            k_2.f(itemView, "itemView");
            // Action id 26 selects the add-field click behaviour of ViewClickListener and passes
            // this holder to it.
            itemView.setOnClickListener(new ViewClickListener(26, this));
        }
    }

    public final AddFieldClickHandler onClick;

    public AddFieldModel(AddFieldClickHandler onClick) {
        // Constant model id, so Epoxy treats this row as the same item across rebuilds.
        super(1L);
        this.onClick = onClick;
    }

    @Override
    public final int f() {
        return R.layout.working_edit_add_field;
    }

    @Override
    public final s_2 p(ViewGroup parent) {
        k_2.f(parent, "parent");
        // The holder takes the click handler when it is created, so later changes to the model's
        // handler are not seen by holders that already exist.
        return new AddFieldHolder(onClick);
    }
}
