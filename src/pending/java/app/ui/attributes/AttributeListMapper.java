package app.ui.attributes;

import app.attributes.AttributePickerView;
import app.attributes.AvailableAttribute;
import app.attributes2.AttributeLabelProvider;
import app.attributes2.AttributeSupport;
import app.onboarding.MultiCallback;

import com.selratia.base.ui.working_add_attribute.view.AttributeSection;
import com.selratia.base.ui.working_add_attribute.view.AttributeStyle;
import com.selratia.base.ui.working_add_attribute.view.AvailableAttributeViewData;

import app.collectionutil.k_2;
import app.collectionutil.l_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ru.n_2;

import su.i_2;
import su.m_2;
import su.q_2;

/**
 * Variant 0 maps available attributes to sorted rows; any other variant renders the rows into the
 * view.
 */
public final class AttributeListMapper extends l_2 implements ev.l_2
{
    public final int variant;
    public final AddAttributePresenter presenter;

    public AttributeListMapper(final AddAttributePresenter presenter, final int variant) {
        super(1);
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.variant) {
            case 0: {
                final List availableAttributes = (List)o;
                k_2.c((Object)availableAttributes);
                final Iterable iterable = (Iterable)availableAttributes;
                // Capacity is taken from the input size when known, else 10.
                final Collection list = (Collection)new ArrayList(m_2.p(iterable, 10));
                final Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    final AvailableAttribute availableAttribute = (AvailableAttribute)iterator.next();
                    final MultiCallback formatterHolder = this.presenter.formatterHolder;
                    k_2.f(availableAttribute, "attribute");
                    final AttributeLabelProvider attributeLabelProvider = (AttributeLabelProvider)formatterHolder.delegate;
                    final AttributeSupport attribute = availableAttribute.attribute;
                    final String resolveLabel = attributeLabelProvider.resolveLabel(attribute);
                    AttributeStyle attributeStyle2;
                    // Attributes already applied stay listed but greyed out rather than removed.
                    if (availableAttribute.applied) {
                        final AttributeStyle attributeStyle = AttributeStyle.GREYED_OUT;
                        attributeStyle2 = attributeStyle;
                    }
                    else {
                        final AttributeStyle attributeStyle = AttributeStyle.REGULAR;
                        attributeStyle2 = attributeStyle;
                    }
                    list.add(new AvailableAttributeViewData(attribute, resolveLabel, attributeStyle2));
                }
                // Sorted with the presenter's collator comparator by lowercase name.
                return q_2.Z(this.presenter.listAdapter, (Iterable)list);
            }
            default: {
                final List attributes = (List)o;
                final AttributePickerView view = this.presenter.view;
                k_2.c((Object)attributes);
                // All rows go into a single section.
                view.render(i_2.h(new AttributeSection(attributes)));
                return n_2.a;
            }
        }
    }
}
