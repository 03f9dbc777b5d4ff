/*
 * Opens SingleFilterUiActivity once attributes for a working list are loaded. It passes along the
 * list's identifier, the attribute of every filter definition and the filterable model of the
 * first definition.
 */
package app.filtering3;

import android.app.Activity;
import android.content.Intent;

import app.attributes.AttributeSyncListener;
import app.filter3.FilterDefinition;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterUiActivity;
import com.selratia.base.ui.working.WorkingListIdentifier;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class SingleFilterUiLauncher implements AttributeSyncListener {
    public final Activity activity;

    public SingleFilterUiLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttributesLoaded(WorkingList workingList, ArrayList filterDefinitions) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(filterDefinitions, "filterDefinitions");
        Intent putExtra = new Intent(this.activity, SingleFilterUiActivity.class).putExtra("working_list_identifier", new WorkingListIdentifier.ProperWorkingListIdentifier(workingList));
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        // Attributes are copied in the order of filterDefinitions, so two definitions give a
        // two-element "attributes" extra. Each attribute must be Parcelable for the extra to be
        // written.
        ArrayList attributes = new ArrayList();
        ArrayList mappedAttributes = new ArrayList(CollectionsKt.collectionSizeOrDefault(filterDefinitions, 10));
        Iterator it = filterDefinitions.iterator();
        while (it.hasNext()) {
            mappedAttributes.add(((FilterDefinition) it.next()).attribute);
        }
        attributes.addAll(mappedAttributes);
        putExtra.putParcelableArrayListExtra("attributes", attributes);
        // CollectionsKt.first throws NoSuchElementException on an empty list, so an empty
        // filterDefinitions fails here and no activity starts. Only the first definition's model
        // is sent, as its name() string.
        putExtra.putExtra("filterable_model", ((FilterDefinition) CollectionsKt.first(filterDefinitions)).filterableModel.name());
        this.activity.startActivity(putExtra);
    }
}
