/*
 * Opens a mention picker for a lead or contact and streams the picked mentions back.
 * showMentionPicker builds a MentionsPickerFragment whose arguments point either at the local
 * record's URI or at the entity's type and owner, and hands it to the shared ActivityResultHost.
 * getActivities observes that host's results with argument 1, keeps those that pass the alternate
 * result check and maps them to user mentions. Both methods therefore rely on the same host
 * instance.
 */
package app.visits.geo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import android.net.Uri;
import android.os.Bundle;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.mentions.picker.MentionsPickerFragment;
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.RelatedEntityInfo;
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo;
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo;
import kotlin.NoWhenBranchMatchedException;

public final class MentionPickerLauncher implements MentionPickerSource {
    public final ActivityResultHost activityWrapper;

    public MentionPickerLauncher(ActivityResultHost activityWrapper) {
        Intrinsics.checkNotNullParameter(activityWrapper, "activityWrapper");
        this.activityWrapper = activityWrapper;
    }

    @Override
    public final io.reactivex.internal.operators.flowable.FlowableMap getActivities() {
        // Passes 1 to observeResults, where ActivityWrapperSource passes 0, and uses its own pair
        // of MapperFactory kinds, 6 and 7.
        return (io.reactivex.internal.operators.flowable.FlowableMap) this.activityWrapper.observeResults(1).filter(new MapperFactory(6, ActivityResultMapper.RESULT_OK_CHECK_ALT)).map(new MapperFactory(7, ActivityResultMapper.MENTION_USER_FROM_RESULT));
    }

    @Override
    public final void showMentionPicker(int position, RelatedEntityInfo relatedEntity) {
        Bundle args = new Bundle();
        // In both branches below, the position goes into a nested bundle stored under arg_extras.
        args.putInt("mention_position", position);
        MentionsPickerFragment fragment;
        // A record stored locally is addressed by its local URI. Otherwise the picker receives the
        // entity type and owner id.
        if (relatedEntity.getHybridId().isLocal()) {
            Uri uri;
            if (relatedEntity instanceof LeadInfo) {
                Long localId = relatedEntity.getHybridId().getLocalId();
                // A local hybrid id whose local id is null throws NullPointerException here.
                Intrinsics.checkNotNull(localId);
                uri = ProviderContract.LeadUris2.buildLocalUri(localId);
            } else if (relatedEntity instanceof ContactInfo) {
                Long localId2 = relatedEntity.getHybridId().getLocalId();
                Intrinsics.checkNotNull(localId2);
                uri = ProviderContract.ContactUris.buildLocalUri(localId2);
            } else {
                // Only LeadInfo and ContactInfo are handled; any other RelatedEntityInfo subtype
                // throws in either branch.
                throw new NoWhenBranchMatchedException();
            }
            Intrinsics.checkNotNull(uri);
            Bundle fragmentArgs = new Bundle();
            fragmentArgs.putString("arg_users_uri", uri.toString());
            fragmentArgs.putBundle("arg_extras", args);
            fragment = new MentionsPickerFragment();
            fragment.setArguments(fragmentArgs);
        } else {
            EntityType entityType;
            Long ownerId;
            if (relatedEntity instanceof LeadInfo) {
                entityType = EntityType.LEAD;
                ownerId = ((LeadInfo)relatedEntity).getOwnerId();
            }
            else {
                if (!(relatedEntity instanceof ContactInfo)) {
                    throw new NoWhenBranchMatchedException();
                }
                entityType = EntityType.CONTACT;
                ownerId = ((ContactInfo)relatedEntity).getOwnerId();
            }
            Pair entityExtras = new Pair<>(entityType, ownerId);
            EntityType type = (EntityType) entityExtras.getFirst();
            // Unboxing through Number means a null owner id throws NullPointerException before the
            // fragment is built.
            long owner = ((Number) entityExtras.getSecond()).longValue();
            Intrinsics.checkNotNullParameter(type, "entityType");
            Bundle fragmentArgs = new Bundle();
            fragmentArgs.putLong("arg_entity_owner", owner);
            fragmentArgs.putParcelable("arg_entity_type", type);
            fragmentArgs.putBundle("arg_extras", args);
            fragment = new MentionsPickerFragment();
            fragment.setArguments(fragmentArgs);
        }
        // This call only passes the fragment to the host and returns nothing; picked results
        // arrive through getActivities.
        this.activityWrapper.showPicker(fragment);
    }
}
