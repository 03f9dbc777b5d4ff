/*
 * Receives list interactions: action requests from item clicks, selected items, and selected
 * hybrid URIs. It also takes a CreateEntityAction registered as the result listener.
 */
package app.list.filters;

import app.list.items.ActionableItemClicks;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.list.CreateEntityAction;

public interface ListEventListener {

    public void onRequest(ActionableItemClicks.ActionableItemClickData itemClickData);

    public void onItemSelected(SmartListItem smartListItem);

    public void setActivityResultListener(CreateEntityAction onResultListener);

    public void onHybridUriSelected(HybridUri hybridUri);

}
