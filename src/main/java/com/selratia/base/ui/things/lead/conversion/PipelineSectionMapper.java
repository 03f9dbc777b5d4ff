/*
 * A one-argument function with two unrelated behaviours, chosen by which constructor ran. The
 * ContactIdsProvider form wraps a list of names in a single UsersSection whose header depends on
 * the preferred flag. The function-reference form turns a MapsConsent into a pair of a title
 * resource and the reference's result for that consent.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import com.selratia.base.R;
import com.selratia.base.ui.things.edit.model.UsersSection;
import app.consent.MapsConsent;
import java.util.List;
import app.onboarding.MapsSlideContext;

public final class PipelineSectionMapper extends Lambda implements Function1 {

    public final int kind;
    /**
     * Holds a ContactIdsProvider for kind 0 and a FunctionReferenceImpl for kind 1; invoke casts
     * according to kind, so the two must stay paired.
     */
    public final Object target;
    public final boolean flag;

    public PipelineSectionMapper(ContactIdsProvider contactIdsProvider, boolean preferred) {
        super(1);
        this.kind = 0;
        this.target = contactIdsProvider;
        this.flag = preferred;
    }

    public PipelineSectionMapper(MapsSlideContext mapsSlideContext, boolean flag, FunctionReferenceImpl functionReference) {
        super(1);
        this.kind = 1;
        this.flag = flag;
        this.target = functionReference;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        boolean flag = this.flag;
        switch (kind) {
            case 0:
                List names = (List) obj;
                // True picks preferred_pipelines_list_header and false picks
                // not_preferred_pipelines_list_name; the result is always a one-element list.
                int headerRes = flag ? R.string.preferred_pipelines_list_header : R.string.not_preferred_pipelines_list_name;
                ContactIdsProvider contactIdsProvider = (ContactIdsProvider) target;
                String string = contactIdsProvider.context.getString(headerRes);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                Intrinsics.checkNotNull(names);
                return CollectionsKt.listOf(new UsersSection(string, names));
            default:
                MapsConsent consent = (MapsConsent) obj;
                Intrinsics.checkNotNullParameter(consent, "it");
                int titleRes = R.string.onboarding_maps_slide_title_use;
                // The enable title needs both the flag and an undecided consent. For example, flag
                // true with NOT_DECIDED_YET gives the enable title, while flag false or any other
                // consent keeps the use title.
                if (flag && consent == MapsConsent.NOT_DECIDED_YET) {
                    titleRes = R.string.onboarding_maps_slide_title_enable;
                }
                return new Pair<>(Integer.valueOf(titleRes), ((Function1) ((FunctionReferenceImpl) target)).invoke(consent));
        }
    }
}
