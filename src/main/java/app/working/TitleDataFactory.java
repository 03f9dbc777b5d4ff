/*
 * Builds the screen's TitleData from the current working list: the entity type selects a string
 * resource for leads, contacts or deals, the header selector's resources turn it into text for the
 * title, and the list's name becomes the subtitle.
 */
package app.working;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;

import kotlin.NoWhenBranchMatchedException;

import app.working.representation.RepresentationState;

public final class TitleDataFactory extends Lambda<TitleData> implements Function1<RepresentationState.WorkingListWithRepresentations, TitleData> {
    public final EmailTemplateOptions $options;

    public TitleDataFactory(EmailTemplateOptions emailTemplateOptions) {
        super(1);
        this.$options = emailTemplateOptions;
    }

    @Override
    public final TitleData invoke(RepresentationState.WorkingListWithRepresentations workingListWithRepresentations) {
        HeaderSelector headerSelector = this.$options.headerSelector;
        WorkingList workingList = workingListWithRepresentations.workingList;
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        EntityType type = workingList.getEntityType();
        int headerResId;
        // Only LEAD, CONTACT and DEAL are handled; any other entity type throws
        // NoWhenBranchMatchedException, so a new EntityType value needs its own branch here.
        switch (type) {
            case LEAD:
                headerResId = R.string.title_leads;
                break;
            case CONTACT:
                headerResId = R.string.title_contacts;
                break;
            case DEAL:
                headerResId = R.string.title_deals;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String headerTitle = headerSelector.resources.getString(headerResId);
        // The resolved string is asserted non-null before it becomes the title.
        Intrinsics.checkNotNullExpressionValue(headerTitle, "let(...)");
        String name = workingList.getName();
        return new TitleData(headerTitle, name);
    }
}
