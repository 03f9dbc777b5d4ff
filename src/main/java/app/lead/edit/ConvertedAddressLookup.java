/*
 * Maps a nullable UserData to a display name. A present record yields its name. A null record
 * yields an empty string and, as a side effect, writes a LongValue of the lead id into the form's
 * unavailable-related-objects store under the Owner field.
 */
package app.lead.edit;

import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueStore;
import com.selratia.base.ui.things.lead.conversion.UserDataSource;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import galsara.GalsaRaEvent;

public final class ConvertedAddressLookup extends Lambda implements Function1 {

    public final FieldValueLoader form;
    public final long leadId;

    public ConvertedAddressLookup(FieldValueLoader form, long leadId){

        super(1);
        this.form = form;
        this.leadId = leadId;
    }

    @Override
    public final Object invoke(Object source) {

        String value;
        UserDataSource.UserData summary = (UserDataSource.UserData) source;

        // Each null input repeats this store update, so the Owner entry is rewritten with the same
        // leadId every time.
        if (summary == null) {

            FieldValueStore store = form.unavailableFieldRelatedObjects;
            GalsaRaEvent field = GalsaRaEvent.Owner.INSTANCE;
            store.updateFieldValue(new Pair(field, new FieldValue.LongValue(leadId)));
            value = "";
        } else {
            value = summary.getName();
        }

        return value;
    }
}
