/*
 * Background loader for custom-field merge tags that reloads when any given URI changes, choosing
 * contact fields, lead fields or both from the entity name.
 */
package mergetags2;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.util.UriObserverLoader;

import java.util.Arrays;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class MergeTagsLoader extends UriObserverLoader {

    public final CustomFieldsFetcher customFieldsFetcher;
    public final String entityName;

    /**
     * entityType picks which entity's custom fields are loaded. Null or empty means both leads and
     * contacts are loaded.
     */
    public MergeTagsLoader(FragmentActivity context, CustomFieldsFetcher customFieldsFetcher, String entityType, Uri... uriArr) {
        // Arrays.copyOf hands the superclass its own copy of the URI array.
        super(context, Arrays.copyOf(uriArr, uriArr.length));
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customFieldsFetcher, "customFieldsMergeTagsFetcher");
        this.customFieldsFetcher = customFieldsFetcher;
        this.entityName = entityType;
    }

    @Override
    public final Object loadInBackground() {
        Object customFields;
        CustomFieldsFetcher customFieldsFetcher = this.customFieldsFetcher;
        String loadedEntityName = this.entityName;
        // Names are matched exactly and case-sensitively, so "contact" or any other name gives an
        // empty list.
        if (loadedEntityName != null && loadedEntityName.length() != 0) {
            if (loadedEntityName.equals("Contact")) {
                customFields = customFieldsFetcher.fetchContactCustomFields();
            } else if (loadedEntityName.equals("Lead")) {
                customFields = customFieldsFetcher.fetchLeadCustomFields();
            } else {
                customFields = EmptyList.INSTANCE;
            }
        }
        else {
            // With no name, lead tags come first, followed by contact tags.
            customFields = CollectionsKt.plus(customFieldsFetcher.fetchLeadCustomFields(), customFieldsFetcher.fetchContactCustomFields());
        }
        // Every branch ends here, so the result is always a new mutable list, even when it is
        // empty.
        return CollectionsKt.toMutableList((Collection) customFields);
    }
}
