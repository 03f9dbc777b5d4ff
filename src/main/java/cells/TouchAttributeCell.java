package cells;

import android.view.ViewGroup;

import app.attributes3.ActionFragment;
import app.attributes3.FilteringData;
import app.cards2.AttributeCardSpecProvider;
import app.cards2.FormattedValueCell;
import app.filters.FilterAttribute;

import com.selratia.base.telderen.Attribute;

/**
 * A waiting-for-an-answer row (the user for the contact or lead, or the other way round): the
 * days waited as the value, under the caption the adapter passes for the direction.
 */
public final class TouchAttributeCell extends FormattedValueCell {
    public final int captionRes;

    public TouchAttributeCell(ViewGroup container, int captionRes) {
        super(container);
        this.captionRes = captionRes;
    }

    @Override
    public void bind(Attribute attribute, FilterAttribute.Visitable attributeData, FilteringData filteringData, ActionFragment<?> fragment, AttributeCardSpecProvider cardAttributeSpecProvider) {
        super.bind(attribute, attributeData, filteringData, fragment, cardAttributeSpecProvider);
        getLabel().setText(captionRes);
    }
}
