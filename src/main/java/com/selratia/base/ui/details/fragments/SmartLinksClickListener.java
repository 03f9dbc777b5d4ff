/*
 * Opens SmartLinksActivity for one entity when a view is clicked. It passes the serialized entity
 * type and the local id as the "entity_type" and "entity_local_id" extras.
 */
package com.selratia.base.ui.details.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.smartlinks.ui.SmartLinksActivity;

public final class SmartLinksClickListener implements View.OnClickListener {
    public final ContactInfoBaseFragment fragment;
    public final EntityType entityType;
    public final long entityLocalId;

    public SmartLinksClickListener(ContactInfoBaseFragment fragment, EntityType entityType, long entityLocalId) {
        this.fragment = fragment;
        this.entityType = entityType;
        this.entityLocalId = entityLocalId;
    }

    @Override
    public final void onClick(View view) {
        // requireContext throws if the fragment is not attached when the click arrives.
        Context context = fragment.requireContext();
        EntityType entityType = this.entityType;
        Intent intent = new Intent(context, SmartLinksActivity.class)
                .putExtra("entity_type", EntityTypeKt.serialize(entityType))
                .putExtra("entity_local_id", entityLocalId);
        // The activity starts from the fragment's context, so no result comes back to this
        // listener.
        context.startActivity(intent);
    }
}
