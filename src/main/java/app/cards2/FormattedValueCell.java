package app.cards2;

import android.view.ViewGroup;
import android.widget.TextView;

import app.attributes3.ActionFragment;
import app.attributes3.FilteringData;
import app.attributes3.StringValueFormatter;
import app.filters.FilterAttribute;

import com.selratia.base.R;
import com.selratia.base.telderen.Attribute;

/**
 * A card row that shows its value as the formatted text StringValueFormatter gives for it, under
 * the label the attribute's card spec binds; the base of the attribute cells that show nothing
 * more than that.
 */
public abstract class FormattedValueCell extends AttributeCell {

    public FormattedValueCell(ViewGroup container) {
        super(container);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.simple_card_attribute_cell;
    }

    @Override
    public void bind(Attribute attribute, FilterAttribute.Visitable attributeData, FilteringData filteringData, ActionFragment<?> fragment, AttributeCardSpecProvider cardAttributeSpecProvider) {
        ((TextView) getBody()).setText(attributeData.accept(new StringValueFormatter(getMContext())));
        cardAttributeSpecProvider.specFor(attribute).labelBinder().bind(getLabel(), attributeData);
    }
}
