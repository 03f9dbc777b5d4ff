package app.cards2;

import android.view.ViewGroup;
import android.widget.TextView;

import app.attributes3.ActionFragment;
import app.attributes3.FilteringData;
import app.filters.FilterAttribute;

import com.selratia.base.R;
import com.selratia.base.telderen.Attribute;

/**
 * The row of an empty attribute the user can fill from the card: kind 1 (next task) invites
 * creating a task, kind 0 (active enrollments) starting a sequence.
 */
public final class EmptyPlaceholderAttributeCell extends FormattedValueCell {
    public final int kind;

    public EmptyPlaceholderAttributeCell(ViewGroup container, int kind) {
        super(container);
        this.kind = kind;
    }

    @Override
    public void bind(Attribute attribute, FilterAttribute.Visitable attributeData, FilteringData filteringData, ActionFragment<?> fragment, AttributeCardSpecProvider cardAttributeSpecProvider) {
        ((TextView) getBody()).setText(kind == 1 ? R.string.bottom_sheet_create_task : R.string.engage_info_start_sequence);
        cardAttributeSpecProvider.specFor(attribute).labelBinder().bind(getLabel(), attributeData);
    }
}
