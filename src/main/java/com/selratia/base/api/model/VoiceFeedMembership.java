/*
 * Links a call to a feed subject, reading resourceId and resourceType from the JSON keys
 * feed_subject_id and feed_subject_type, and nests the sync handler for it.
 * VoiceFeedMembershipProvider gives AbstractResourceSync the class, the change key
 * voice_feed_memberships and the voice_feed_membership table.
 */
package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import com.google.gson.annotations.SerializedName;
import org.chalup.microorm.annotations.Column;

public class VoiceFeedMembership extends BaseModel {

    @Column("call_id")
    @SerializedName("call_id")
    public long callId;

    @Column("resource_id")
    @SerializedName("feed_subject_id")
    public long resourceId;

    @Column("resource_type")
    @SerializedName("feed_subject_type")
    public String resourceType;

    public static final class VoiceFeedMembershipProvider extends AbstractResourceSync<VoiceFeedMembership> {

        public VoiceFeedMembershipProvider(final ContentProviderClient resolver) {
            super(resolver);
        }

        @Override
        public final Class<VoiceFeedMembership> getModelClass() {
            return VoiceFeedMembership.class;
        }

        @Override
        public final String getRemoteIdColumn() {
            return "voice_feed_memberships";
        }

        @Override
        public final String getTableName() {
            return "voice_feed_membership";
        }
    }
}
