/*
 * Guava function that turns each recipient into a formatted address string. It passes the stored
 * includeHidden flag through to EmailQuotes.formatAddress.
 */
package com.selratia.base.ui.emails;

import com.google.common.base.Function;

public final class BooleanMappingFunction implements Function {
    public final boolean includeHidden;

    public BooleanMappingFunction(boolean includeHidden) {
        this.includeHidden = includeHidden;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        return EmailQuotes.formatAddress((EmailWithRecipients.Recipient) obj, this.includeHidden);
    }
}
