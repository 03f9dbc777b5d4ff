/*
 * Builds the toolbar item for the lead form from a single data state and emits it once. When the
 * FieldsMode value maps to an ActivityComponent and the view model reports leads, the toolbar is a
 * dropdown keyed on FieldsMode. That dropdown has the current component selected and offers every
 * component; otherwise only the title is shown.
 */
package app.lead.edit;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.things.edit.model.DataState;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FieldStateProvider;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.SelectOption;
import com.selratia.base.ui.things.edit.model.ToolbarItemField;
import galsara.GalsaRaEvent;
import rx.Observable;

import java.util.ArrayList;

public final class LeadHeaderStateMapper implements FieldStateProvider<GalsaRaEvent> {
    public final LeadViewModel headerState;

    public LeadHeaderStateMapper(LeadViewModel headerState) {
        this.headerState = headerState;
    }

    @Override
    public final Observable<ToolbarItemField> stateFor(DataState<GalsaRaEvent> dataState) {
        Intrinsics.checkNotNullParameter(dataState, "dataState");
        GalsaRaEvent.FieldsMode componentField = GalsaRaEvent.FieldsMode.INSTANCE;
        // A missing FieldsMode entry yields no component, which forces the title-only toolbar.
        FieldValue.LongValue longValue = (FieldValue.LongValue) dataState.currentData.get(componentField);
        ActivityComponent activityComponent = longValue != null ?
                ActivityComponent.Companion.fromValue(longValue) : null;
        LeadViewModel viewModel = headerState;
        ToolbarItemField toolbarItemField;
        if (activityComponent != null && (Boolean) viewModel.hasLeads.getValue()) {
            ViewIdentifier.FieldKey fieldKey = new ViewIdentifier.FieldKey<>(componentField);
            FieldLabel.StringResourceLabel title = viewModel.title();
            SelectOption.Option selected = LeadViewModel.filterLabel(activityComponent);
            // Options follow the declaration order of ActivityComponent, one per constant, each
            // labelled through the same filterLabel used for the selected option.
            ActivityComponent[] components = ActivityComponent.values();
            ArrayList options = new ArrayList<>(components.length);
            for (ActivityComponent component : components) {
                options.add(LeadViewModel.filterLabel(component));
            }
            toolbarItemField = new ToolbarItemField.DropdownToolbarItemField<>(fieldKey, title, selected, options);
        } else {
            toolbarItemField = new ToolbarItemField.TitleToolbarItemField(viewModel.title());
        }
        // Emits one item and completes, so a later data state needs another stateFor call to
        // change the toolbar.
        return rx.internal.util.ScalarSynchronousObservable.create(toolbarItemField);
    }
}
