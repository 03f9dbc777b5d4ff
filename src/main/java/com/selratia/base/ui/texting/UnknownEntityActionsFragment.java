/*
 * Adds an options menu for conversations whose entity is not known, and maps menu item ids to
 * entity action types. Each mapped item is visible only when its action type reports itself
 * applicable. Picking a mapped item passes that action and the loaded entity to
 * handleNumberAction; any other id goes to the base class.
 */
package com.selratia.base.ui.texting;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.selratia.base.R;
import com.google.common.collect.ImmutableMap;

import conversation.EntityActionType;

public class UnknownEntityActionsFragment extends AbstractConversationEntityActionsFragment {

    public static final int version = 0;
    public final ImmutableMap<Integer, EntityActionType> menuActions;

    public UnknownEntityActionsFragment() {
        ImmutableMap.Builder<Integer, EntityActionType> builder = ImmutableMap.builder();
        builder.put(R.id.add_to_lead, EntityActionType.ADD_TO_EXISTING_LEAD);
        builder.put(R.id.add_to_contact, EntityActionType.ADD_TO_EXISTING_CONTACT);
        builder.put(R.id.create_lead, EntityActionType.CREATE_LEAD);
        builder.put(R.id.create_contact, EntityActionType.CREATE_CONTACT);
        builder.put(R.id.create_company, EntityActionType.CREATE_COMPANY);
        // buildOrThrow throws on duplicate keys, so each menu id maps to exactly one action.
        menuActions = builder.buildOrThrow();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated only once the entity is loaded and not known; otherwise none of
        // these items exist.
        if (conversationEntity.isPresent() && !conversationEntity.get().isKnown()) {
            inflater.inflate(R.menu.conversation_unknown_entity_menu, menu);
            for (Integer menuItem : menuActions.keySet()) {
                EntityActionType type = menuActions.get(menuItem);
                MenuItem item = menu.findItem(menuItem);
                // findItem needs every mapped id to be present in the inflated menu resource, or
                // item is null here.
                item.setVisible(type.isApplicable());
            }
        }
        // The base class runs after this, so it can add or change items in the same menu.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids that are not mapped give null and fall through to the base class handling.
        EntityActionType action = menuActions.get(item.getItemId());
        if (action != null) {
            handleNumberAction(action, conversationEntity.get());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
