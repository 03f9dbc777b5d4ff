/*
 * Callback that receives a WorkingList together with the attributes loaded for it.
 */
package app.attributes;

import com.selratia.base.api.model.WorkingList;

import java.util.ArrayList;

public interface AttributeSyncListener {

    void onAttributesLoaded(WorkingList workingList, ArrayList attributes);
}
