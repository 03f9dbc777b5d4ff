/*
 * Derives two flags from lead data: whether a person and whether a company should be created
 * during conversion.
 */
package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.utils.LeadData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ContactCreationConfigMapper extends Lambda implements Function1 {

    public static final ContactCreationConfigMapper INSTANCE = new ContactCreationConfigMapper(1);

    public ContactCreationConfigMapper(int arity) {
        super(arity);
    }

    /**
     * Each flag is true only when its text is non-null and not blank. For example, a last name of
     * only spaces gives shouldCreatePerson false, and a company name "Acme" gives
     * shouldCreateCompany true.
     */
    @Override
    public Object invoke(Object o) {
        final LeadData leadData = (LeadData) o;
        return new SeldeVanSelectedFieldsSource.ContactCreationConfig(
            !(leadData.lastName == null || StringsKt.isBlank(leadData.lastName)),
            !(leadData.companyName == null || StringsKt.isBlank(leadData.companyName))
        );
    }
}
