/*
 * Contract for turning one working list's loaded data into a card, given the currently selected
 * list so the card can be marked selected.
 */
package app.functions;

import app.ixtabex.state.IxtaBexCard;
import app.ixtabex.state.WorkingListData;

import com.selratia.base.api.model.WorkingList;

public interface ViewStateFactory {
    IxtaBexCard create(WorkingListData data, WorkingList selectedList);
}
