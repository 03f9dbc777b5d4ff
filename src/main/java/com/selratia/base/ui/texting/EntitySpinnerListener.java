/*
 * Turns a spinner pick into an entity action. Position p maps to entities.get(p - 1), which is
 * passed with the stored entity to the fragment's handleNumberAction. This only works if the list
 * has the same order the adapter shows. Example: with actions [A, B], position 2 runs B.
 */
package com.selratia.base.ui.texting;

import android.view.View;
import android.widget.AdapterView;

import com.google.common.collect.ImmutableList;

import conversation.EntityActionType;

public final class EntitySpinnerListener implements AdapterView.OnItemSelectedListener {

    public final ActionBarEntityFragment fragment;
    public final ImmutableList<EntityActionType> entities;
    public final AbstractConversationEntityActionsFragment.ConversationEntity entity;

    public EntitySpinnerListener(ActionBarEntityFragment fragment, ImmutableList<EntityActionType> entities,
                          AbstractConversationEntityActionsFragment.ConversationEntity entity) {
        this.fragment = fragment;
        this.entities = entities;
        this.entity = entity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the phone number header, actions start at 1
        if (position > 0) {
            EntityActionType action = entities.get(position - 1);
            fragment.handleNumberAction(action, entity);
        }
    }

    /**
     * Nothing is undone when the selection clears; actions only run on an explicit pick.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
