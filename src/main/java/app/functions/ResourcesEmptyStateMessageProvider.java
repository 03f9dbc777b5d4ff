/*
 * Maps each EmptyState case to user-facing text from Android resources. The two missing-list cases
 * insert the plural entity title, and the filter case inserts the filter text. entityTypeName
 * supplies that title for LEAD, CONTACT and DEAL and throws for any other type.
 */
package app.functions;

import android.content.res.Resources;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ResourcesEmptyStateMessageProvider implements EmptyStateMessageProvider {

    public final Resources resources;

    public ResourcesEmptyStateMessageProvider(final Resources resources) {
        this.resources = resources;
    }

    @Override
    public String getMessage(final EmptyState emptyState, final EntityType entityType) {
        Intrinsics.checkNotNullParameter(emptyState, "emptyState");
        Intrinsics.checkNotNullParameter(entityType, "entityType");

        // NoEmptyState means there is nothing to show, so it returns null rather than text. The
        // match uses equals, so only the shared NoEmptyState.instance takes this path.
        if (emptyState.equals(EmptyState.NoEmptyState.instance)) {
            return null;
        } else if (emptyState instanceof EmptyState.NoLists) {
            return this.resources.getString(R.string.working_center_empty_screen_no_lists, entityTypeName(entityType));
        } else if (emptyState instanceof EmptyState.NoSupportedLists) {
            return this.resources.getString(R.string.working_center_empty_screen_no_supported_lists, entityTypeName(entityType));
        } else if (emptyState instanceof EmptyState.FirstSync) {
            // The first-sync message takes no format argument, so the entity type plays no part in
            // this case.
            return this.resources.getString(R.string.working_center_empty_screen_first_sync);
        } else if (emptyState instanceof EmptyState.NoListsMatchingFilter) {
            // The filter text is inserted into the message as given; for example, a filter of acme
            // fills the format argument with acme.
            return this.resources.getString(R.string.working_center_empty_screen_no_lists_matching_filter, ((EmptyState.NoListsMatchingFilter) emptyState).filteredName);

        //noinspection ConstantConditions
        } else if (emptyState.equals(EmptyState.NoEmptyState.instance)) {
            throw new IllegalStateException();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Uses the same title resources that the master-list card uses for its headings, so both
     * places name an entity type identically.
     */
    public String entityTypeName(final EntityType entityType) {
        final int stringId;

        switch (entityType) {
            case LEAD:
                stringId = R.string.title_leads;
                break;
            case CONTACT:
                stringId = R.string.title_contacts;
                break;
            case DEAL:
                stringId = R.string.title_deals;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        final String name = this.resources.getString(stringId);
        Intrinsics.checkNotNullExpressionValue(name, "getString(...)");

        return name;
    }
}
