/*
 * Fills a Spinner from drop-down options and reports the id of each new choice the user makes.
 * bindView must run before setChoices, because it stores the spinner and attaches the
 * item-selected listener through findViews. setChoices rebuilds the labels and the ids list side
 * by side, so one adapter position indexes both, and it presets selected. The listener then calls
 * onChoiceSelected only for a non-null id that differs from selected.
 */
package app.edit.epoxy;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.ItemId;
import com.selratia.base.ui.things.edit.view.FloatingErrorLayout;
import com.selratia.base.widget.EditScreenLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import tg.DropDownEmptyOption;
import tg.DropDownOption;

/**
 * View holder for the drop-down layouts: shows the options in the spinner and reports the chosen id.
 */
public final class SpinnerViewHolder extends com.airbnb.epoxy.EpoxyHolder {
    public EditScreenLayout screenLayout;
    public Spinner spinner;
    public FloatingErrorLayout errorLayout;
    /**
     * One id per adapter position, in the same order as the labels; the empty option's position
     * holds null.
     */
    public final ArrayList<ItemId> ids = new ArrayList<>();
    /**
     * The id last shown or reported; a selection equal to it raises no callback.
     */
    public ItemId selected;
    public Function1<? super ItemId, Unit> onChoiceSelected;

    @Override
    public final void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        this.screenLayout = (EditScreenLayout) view.findViewById(R.id.edit_screen_layout);
        this.errorLayout = (FloatingErrorLayout) view.findViewById(R.id.error_layout);
        View viewFindViewById = view.findViewById(R.id.content);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        findViews(viewFindViewById);
    }

    public final void findViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The view passed from bindView already has the id content, and findViewById checks the
        // view itself before its children, so this returns that same view, cast to Spinner.
        View viewFindViewById = view.findViewById(R.id.content);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        Spinner spinner = (Spinner) viewFindViewById;
        this.spinner = spinner;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view2, int i, long j2) {
                ItemId itemId = SpinnerViewHolder.this.ids.get(i);
                // The empty option's null and the already-selected id are dropped, so the position
                // preset by setChoices does not come back as a user choice.
                if (itemId == null || Intrinsics.areEqual(itemId, SpinnerViewHolder.this.selected)) {
                    return;
                }
                // selected is updated before the callback, so a later call with the same id is
                // ignored.
                SpinnerViewHolder.this.selected = itemId;
                Function1<? super ItemId, Unit> function1 = SpinnerViewHolder.this.onChoiceSelected;
                if (function1 != null) {
                    function1.invoke(itemId);
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    public final void setChoices(ItemId itemId, List<DropDownOption> dropDownOptions, DropDownEmptyOption dropDownEmptyOption) {
        Intrinsics.checkNotNullParameter(dropDownOptions, "options");
        Spinner spinner = this.spinner;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        ArrayList<String> labels = new ArrayList<>();
        // Clearing and refilling ids together with the new labels list keeps positions aligned.
        this.ids.clear();
        if (dropDownEmptyOption != null) {
            labels.add(spinner.getResources().getString(dropDownEmptyOption.label.labelResId));
            this.ids.add(null);
        }
        for (DropDownOption dropDownOption : dropDownOptions) {
            labels.add(dropDownOption.label);
            this.ids.add(dropDownOption.id);
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, labels);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        // An id that is not found gives indexOf -1, which becomes 0. For example, with an empty
        // option and options a and b, ids is [null, a, b]: itemId b selects position 2, and an
        // unknown itemId selects position 0.
        int iMax = Math.max(this.ids.indexOf(itemId), 0);
        // With no entries the requested itemId is kept. Otherwise selected is the entry actually
        // shown, which is null when the empty option is shown in place of an unknown itemId.
        this.selected = this.ids.isEmpty() ? itemId : this.ids.get(iMax);
        spinner.setSelection(iMax, false);
    }

    /**
     * Each call replaces the previous function; null stops the callbacks.
     */
    public final void setOnChoiceSelected(Function1<? super ItemId, Unit> function1) {
        this.onChoiceSelected = function1;
    }
}
