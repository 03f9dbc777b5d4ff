/*
 * Groups one or two clickable text rows under a shared label, error message and clear button, all
 * inflated from one group layout. Equality and hash cover the label, message, required flag, clear
 * events and button visibility, so Epoxy rebinds only when one of these or a child model differs.
 * Binding first lets the group bind its children, then fills the hint, the error area and the
 * clear button found in the group's root view.
 */
package app.edit.epoxy;

import android.content.res.Resources;
import android.view.View;

import app.list.items.ViewClickListener;

import com.airbnb.epoxy.EpoxyModelGroup;
import com.airbnb.epoxy.ModelGroupHolder;
import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FieldMessage;
import com.selratia.base.ui.things.edit.view.ChoiceLabelFormatter;
import com.selratia.base.ui.things.edit.view.EditViewEvent;
import com.selratia.base.ui.things.edit.view.FloatingErrorLayout;
import com.selratia.base.widget.EditScreenLayout;
import tg.EditViewEvents;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ClearableLabelModel extends EpoxyModelGroup {
    public final FieldLabel label;
    public final FieldMessage errorState;
    public final boolean required;
    public final EditViewEvents editViewEventListener;
    /**
     * The clear button's listener can reach these through the model it is handed in bind.
     */
    public final List<EditViewEvent> clearEvents;
    public final boolean clearButtonVisible;

    public ClearableLabelModel(FieldLabel label, EditClickableTextModel firstModel, EditClickableTextModel secondModel,
            FieldMessage editViewModel, boolean visible, EditViewEvents editViewEventListener,
            List<? extends EditViewEvent> clearEvents, boolean clearButtonVisible) {
        // listOfNotNull drops a null firstModel or secondModel, so the group may hold a single
        // child; passing both as null gives an empty child list.
        super(R.layout.edit_clearable_label_group, (Collection) CollectionsKt.listOfNotNull(new EditClickableTextModel[]{firstModel, secondModel}));
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(editViewEventListener, "editViewEventListener");
        Intrinsics.checkNotNullParameter(clearEvents, "clearEvents");

        this.label = label;
        this.errorState = editViewModel;
        // The constructor's visible argument is stored as required and reaches setHintText as its
        // required flag.
        this.required = visible;
        this.editViewEventListener = editViewEventListener;
        this.clearEvents = (List<EditViewEvent>) clearEvents;
        this.clearButtonVisible = clearButtonVisible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClearableLabelModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        ClearableLabelModel clearableLabelModel = (ClearableLabelModel) other;
        // The listener does not count for equality, so a change
        // to only it is not seen as a change by Epoxy.
        return Intrinsics.areEqual(label, clearableLabelModel.label)
                && Intrinsics.areEqual(errorState, clearableLabelModel.errorState)
                && required == clearableLabelModel.required
                && Intrinsics.areEqual(clearEvents, clearableLabelModel.clearEvents)
                && clearButtonVisible == clearableLabelModel.clearButtonVisible;
    }

    @Override
    public final int hashCode() {
        // Covers the same fields as equals and leaves out the listener, so equal models hash
        // alike.
        int result = Boolean.hashCode(required) + ((((super.hashCode() * 31) + label.hashCode()) * 31)
                + (errorState != null ? errorState.hashCode() : 0)) * 31;
        result = (result * 31) + clearEvents.hashCode();
        return (result * 31) + Boolean.hashCode(clearButtonVisible);
    }

    @Override
    public final void bind(ModelGroupHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The children are bound before the group's own views are set up.
        super.bind(holder);

        // There is no null check here: a group layout without edit_screen_layout would fail with a
        // NullPointerException at setHintText.
        EditScreenLayout findViewById = (EditScreenLayout) holder.getRootView().findViewById(R.id.edit_screen_layout);
        Resources resources = holder.getRootView().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        findViewById.setHintText(ChoiceLabelFormatter.format(label, resources), required);

        View findViewById2 = holder.getRootView().findViewById(R.id.error_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        ChoiceLabelFormatter.showMessage((FloatingErrorLayout) findViewById2, errorState);

        View clearButton = holder.getRootView().findViewById(R.id.clear_button);
        // Throws if the layout lacks clear_button instead of skipping it.
        Intrinsics.checkNotNull(clearButton);
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        clearButton.setVisibility(clearButtonVisible ? View.VISIBLE : View.GONE);
        // The listener is handed this model itself, which gives it the clear events and event
        // listener of the current binding.
        clearButton.setOnClickListener(new ViewClickListener(8, this));
    }
}
