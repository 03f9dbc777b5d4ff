/*
 * Epoxy model for a single add-button row. It inflates the add-smart-lists layout, creates an
 * empty AddSmartListsViewHolder, and on bind attaches a click listener to the holder's addButton.
 * The model passes itself to ClickHandler, so the handler can reach the addClickListener subject
 * it holds.
 */
package app.ixtabex.epoxy;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;
import com.selratia.base.ui.ixtabex.view.epoxy.AddSmartListsViewHolder;

import kotlin.jvm.internal.Intrinsics;
import app.hilt2.ClickHandler;
import app.ixtabex.ui.ActionSubject;

import kotlin.Unit;

public final class AddSmartListsItem extends EpoxyModelWithHolder<AddSmartListsViewHolder> {

    public final ActionSubject<Unit> addClickListener;

    public AddSmartListsItem(long j, ActionSubject<Unit> addClickListener) {
        // Passes the row id to Epoxy, which uses it to tell models apart when diffing.
        super(j);
        Intrinsics.checkNotNullParameter(addClickListener, "addClickListener");
        this.addClickListener = addClickListener;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.working_center_add_smart_lists;
    }

    @Override
    public final AddSmartListsViewHolder createNewHolder(ViewParent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new AddSmartListsViewHolder();
    }

    @Override
    public final void bind(AddSmartListsViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View view = holder.addButton;
        // A null button means the holder's views were never bound. The Kotlin helper always
        // throws, so the following throw null is never reached.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addButton");
            throw null;
        }
        // A new listener is set on every bind, replacing the one a recycled view held before.
        view.setOnClickListener(new ClickHandler(4, this));
    }
}
