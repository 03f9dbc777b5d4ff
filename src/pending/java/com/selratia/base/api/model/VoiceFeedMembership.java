package com.selratia.base.api.model;

import android.content.ContentProviderClient;

import json.JsonName;
import orm.DbColumn;

public class VoiceFeedMembership extends BaseModel {

    @DbColumn("call_id")
    @JsonName("call_id")
    public long callId;

    @DbColumn("resource_id")
    @JsonName("feed_subject_id")
    public long resourceId;

    @DbColumn("resource_type")
    @JsonName("feed_subject_type")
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
