/*
 * Carries two callbacks for the attribute list stream, chosen by variant. Variant 0 turns a list
 * of AvailableAttribute into sorted AvailableAttributeViewData rows. Any other value shows an
 * already built list in the presenter's view. Both read the presenter's fields at call time, so
 * they use its current formatter, comparator and view.
 */
package app.ui.attributes;

import kotlin.jvm.functions.Function1;
import app.attributes.AttributePickerView;
import app.attributes.AvailableAttribute;
import app.attributes2.AttributeLabelProvider;
import app.attributes2.AttributeSupport;
import app.onboarding.MultiCallback;

import com.selratia.base.ui.working_add_attribute.view.AttributeSection;
import com.selratia.base.ui.working_add_attribute.view.AttributeStyle;
import com.selratia.base.ui.working_add_attribute.view.AvailableAttributeViewData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class AttributeListMapper extends Lambda implements Function1
{
    /**
     * 0 selects mapping; every other value falls to the default branch, which displays rows.
     */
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
                Intrinsics.checkNotNull((Object)availableAttributes);
                final Iterable iterable = (Iterable)availableAttributes;
                // Pre-sizes the output to the input's size when the input is a collection, and to
                // 10 otherwise.
                final Collection list = (Collection)new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                final Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    final AvailableAttribute availableAttribute = (AvailableAttribute)iterator.next();
                    final MultiCallback formatterHolder = this.presenter.formatterHolder;
                    Intrinsics.checkNotNullParameter(availableAttribute, "attribute");
                    // The formatter holder's delegate is cast to AttributeLabelProvider; a
                    // delegate of another type throws ClassCastException here.
                    final AttributeLabelProvider attributeLabelProvider = (AttributeLabelProvider)formatterHolder.delegate;
                    final AttributeSupport attribute = availableAttribute.attribute;
                    final String resolveLabel = attributeLabelProvider.resolveLabel(attribute);
                    AttributeStyle attributeStyle2;
                    // Applied attributes stay in the list but are drawn GREYED_OUT, and the rest
                    // are REGULAR. A list that already uses an attribute therefore still offers
                    // it, dimmed.
                    if (availableAttribute.isApplied) {
                        final AttributeStyle attributeStyle = AttributeStyle.GREYED_OUT;
                        attributeStyle2 = attributeStyle;
                    }
                    else {
                        final AttributeStyle attributeStyle = AttributeStyle.REGULAR;
                        attributeStyle2 = attributeStyle;
                    }
                    list.add(new AvailableAttributeViewData(attribute, resolveLabel, attributeStyle2));
                }
                // sortedWith returns a new list ordered by the presenter's CollatorComparator,
                // which compares lower-cased labels under the collator; the repository's order is
                // discarded.
                return CollectionsKt.sortedWith((Iterable)list, this.presenter.listAdapter);
            }
            default: {
                final List attributes = (List)o;
                final AttributePickerView view = this.presenter.view;
                Intrinsics.checkNotNull((Object)attributes);
                // All rows go into one AttributeSection, so the view receives a one-element list
                // of sections. An empty input gives one empty section.
                view.showSuggestions(CollectionsKt.listOf(new AttributeSection(attributes)));
                return Unit.INSTANCE;
            }
        }
    }
}
