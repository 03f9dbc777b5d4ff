/*
 * Picks, from a CustomFieldsConversionData, the custom field list for the conversion type fixed at
 * construction: person, company or deal.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Lambda;

public final class ItemsByTypeSelector extends Lambda implements Function1 {
	public final ContextHolder.ConversionType type;

	public ItemsByTypeSelector(ContextHolder.ConversionType conversionType) {
		super(1);
		this.type = conversionType;
	}

	@Override
	public final Object invoke(Object obj) {
		CustomFieldsConversionData customFieldsData = (CustomFieldsConversionData) obj;
		switch (this.type) {
			case PERSON:
				return customFieldsData.personCustomFields;
			case COMPANY:
				return customFieldsData.companyCustomFields;
			case DEAL:
				return customFieldsData.dealCustomFields;
			// Reached for any ConversionType value other than the three above, and throws rather
			// than returning null.
			default:
				throw new NoWhenBranchMatchedException();
		}
	}
}
