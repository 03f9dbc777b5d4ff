/*
 * Supplies the conversion screen's toolbar title from the lead's header. It formats the header
 * into a string resource and emits again only when the header changes.
 */
package com.selratia.base.ui.things.lead.conversion;

import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.DataState;
import com.selratia.base.ui.things.edit.model.FieldLabel;
import com.selratia.base.ui.things.edit.model.FieldStateProvider;
import com.selratia.base.ui.things.edit.model.ToolbarItemField;
import com.selratia.base.ui.things.utils.LeadData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Observable;

public final class SeldeVanTitleProvider implements FieldStateProvider<SeldeVanField> {

    public final Context context;
    public final LeadDataProvider leadDataProvider;

    public SeldeVanTitleProvider(Context context, LeadDataProvider leadDataProvider) {
        this.context = context;
        this.leadDataProvider = leadDataProvider;
    }

    /**
     * The title depends only on the lead data stream, not on the passed data state, which is only
     * checked for null.
     */
    @Override
    public Observable<ToolbarItemField> stateFor(DataState<SeldeVanField> dataState) {
        Intrinsics.checkNotNullParameter(dataState, "dataState");
        // The header is selected before the repeat check, so lead changes that keep the same
        // header produce no new title.
        final Observable titles = leadDataProvider.leadData()
                .map(TitleSelector.INSTANCE::invoke)
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
        final class TitleMapper extends Lambda implements Function1 {
            public TitleMapper() {
                super(1);
            }

            /**
             * The header is passed as the format argument of the title string; for a header
             * "Acme", the resource is formatted with "Acme" in its placeholder. A header that is
             * not a String fails the cast.
             */
            @Override
            public Object invoke(Object title) {
                final FieldLabel.StringLabel label = new FieldLabel.StringLabel(
                        context.getString(
                                R.string.title_lead_convert_with_title,
                                (String) title));
                return new ToolbarItemField.TitleToolbarItemField(label);
            }
        }
        final TitleMapper titleMapper = new TitleMapper();
        return titles.map(titleMapper::invoke);
    }

    /**
     * Picks the header from lead data, as a single shared instance used by the title stream.
     */
    public static final class TitleSelector extends Lambda implements Function1 {
        public static final TitleSelector INSTANCE = new TitleSelector(1);

        public TitleSelector(int arity) {
            super(arity);
        }

        @Override
        public Object invoke(Object data) {
            return ((LeadData) data).header;
        }
    }
}
