/*
 * Holds the fixed set of server API paths as static ApiUrlBuilder instances and turns them into
 * full URLs for the environment chosen at run time. Each path is set once in the static
 * initializer. An ApiEndpoints instance supplies the domain through getDomain, which reads its
 * EnvironmentStore on every call. The helper methods either derive a one-off builder with child or
 * extend a built Uri with query parameters, so none of them modify the shared static builders.
 * Because setSuffix may run only once per builder, the initializer must not set a path twice on
 * the same instance.
 */
package app.api;

import android.net.Uri;

import account.EnvironmentStore;
import strings.StringConcat;

public final class ApiEndpoints {
    /**
     * Each builder holds a path but no domain, so one static instance serves every ApiEndpoints
     * object and every environment.
     */
    public static final ApiUrlBuilder callsByUuid;
    public static final ApiUrlBuilder callsBySid;
    public static final ApiUrlBuilder twilioPushTokenUrl;
    public static final ApiUrlBuilder uploadSignature;
    public static final ApiUrlBuilder uploads;
    public static final ApiUrlBuilder geocode;
    public static final ApiUrlBuilder reverseGeocode;
    public static final ApiUrlBuilder resolveAddress;
    public static final ApiUrlBuilder endpointsConfig;
    public static final ApiUrlBuilder sync;
    public static final ApiUrlBuilder syncAcks;
    public static final ApiUrlBuilder deviceSessions;
    public static final ApiUrlBuilder coreStartup;
    public static final ApiUrlBuilder startup;
    public static final ApiUrlBuilder oauthCredentials;
    public static final ApiUrlBuilder calendarsIntegrations;
    public static final ApiUrlBuilder emailProfiles;
    public static final ApiUrlBuilder postpones;
    public static final ApiUrlBuilder emailContents;
    public static final ApiUrlBuilder attachments;
    public static final ApiUrlBuilder attachmentsAlt;
    public static final ApiUrlBuilder uploadsSimple;
    public static final ApiUrlBuilder mobileGather;
    public static final ApiUrlBuilder todayWidget;
    public static final ApiUrlBuilder hybridCenters;
    public static final ApiUrlBuilder hybridList;
    public static final ApiUrlBuilder callerIdentification;
    public static final ApiUrlBuilder account;
    public static final ApiUrlBuilder customerGoalProgress;
    public static final ApiUrlBuilder caliperExperiment;
    public static final ApiUrlBuilder zendeskSession;
    public static final ApiUrlBuilder chatsPreview;
    public static final ApiUrlBuilder chatDetails;
    public static final ApiUrlBuilder inverseVisibility;
    public static final ApiUrlBuilder directVisibility;
    public static final ApiUrlBuilder leadConversions;
    /**
     * The only instance state. The environment is looked up through it each time a URL is built
     * rather than captured at construction.
     */
    public final EnvironmentStore settings;

    static {
        // These are shared bases for the voice endpoints. child reads the suffix as it is at the
        // moment of the call, so both bases must get their path before the child calls further
        // down.
        final ApiUrlBuilder voiceBuilderV1 = ApiUrlBuilder.create();
        voiceBuilderV1.setSuffix("apis/voice/api/v1");

        final ApiUrlBuilder voiceBuilderV3 = ApiUrlBuilder.create();
        voiceBuilderV3.setSuffix("apis/voice/api/v3");

        endpointsConfig = ApiUrlBuilder.create();
        endpointsConfig.setSuffix("apis/cosmic-proxy/api/v9/endpoints.json");

        // From the base suffix /apis/voice/api/v1 this yields /apis/voice/api/v1/calls/by_uuid;
        // child adds the joining slash.
        callsByUuid = voiceBuilderV1.child("calls/by_uuid");
        callsBySid = voiceBuilderV1.child("calls/by_sid");
        twilioPushTokenUrl = voiceBuilderV3.child("twilio/push_notification_token.json");

        uploadSignature = ApiUrlBuilder.create();
        uploadSignature.setSuffix("apis/uploader/api/v2/signature.json");

        uploads = ApiUrlBuilder.create();
        uploads.setSuffix("apis/uploader/api/v2/uploads.json");

        geocode = ApiUrlBuilder.create();
        geocode.setSuffix("apis/glonass/api/v1/geocode.json");

        reverseGeocode = ApiUrlBuilder.create();
        reverseGeocode.setSuffix("apis/glonass/api/v2/geocode_reverse");

        resolveAddress = ApiUrlBuilder.create();
        resolveAddress.setSuffix("apis/glonass/api/v2/resolve_address");

        sync = ApiUrlBuilder.create();
        sync.setSuffix("apis/sync/api/v1");

        syncAcks = ApiUrlBuilder.create();
        syncAcks.setSuffix("apis/sync/api/v2/acks.json");

        deviceSessions = ApiUrlBuilder.create();
        deviceSessions.setSuffix("apis/core/api/v1/device_sessions.json");

        coreStartup = ApiUrlBuilder.create();
        coreStartup.setSuffix("apis/core/api/v2/startup.json");

        startup = ApiUrlBuilder.create();
        startup.setSuffix("apis/cosmic-proxy/api/v1/startup.json");

        oauthCredentials = ApiUrlBuilder.create();
        oauthCredentials.setSuffix("apis/oauth2-connector/api/v1/credentials.json");

        calendarsIntegrations = ApiUrlBuilder.create();
        calendarsIntegrations.setSuffix("apis/calendars-integrator/api/v1/calendars_integrations");

        emailProfiles = ApiUrlBuilder.create();
        emailProfiles.setSuffix("apis/mailman/api/v3/email_profiles.json");

        postpones = ApiUrlBuilder.create();
        postpones.setSuffix("apis/mailman/api/v1/postpones");

        emailContents = ApiUrlBuilder.create();
        emailContents.setSuffix("apis/mailman/api/v2/mobile/email_contents");

        attachments = ApiUrlBuilder.create();
        attachments.setSuffix("apis/mailman/api/v2/attachments");

        // Same path as attachments, but kept as a separate builder instance.
        attachmentsAlt = ApiUrlBuilder.create();
        attachmentsAlt.setSuffix("apis/mailman/api/v2/attachments");

        uploadsSimple = ApiUrlBuilder.create();
        uploadsSimple.setSuffix("apis/uploader/api/v2/uploads");

        mobileGather = ApiUrlBuilder.create();
        mobileGather.setSuffix("apis/g_service/api/v1/mobile_gather");

        todayWidget = ApiUrlBuilder.create();
        todayWidget.setSuffix("apis/cosmic-proxy/api/v2/widgets/today_widget.json");

        hybridCenters = ApiUrlBuilder.create();
        hybridCenters.setSuffix("apis/cosmic-proxy/api/v2/hybrid_centers.json");
        hybridList = ApiUrlBuilder.create();
        hybridList.setSuffix("apis/cosmic-proxy/api/v2/hybrid_list.json");

        callerIdentification = ApiUrlBuilder.create();
        callerIdentification.setSuffix("apis/cosmic-proxy/api/v1/caller_identification.json");

        account = ApiUrlBuilder.create();
        account.setSuffix("/apis/cosmic-proxy/api/v1/account");

        customerGoalProgress = ApiUrlBuilder.create();
        customerGoalProgress.setSuffix("apis/customer-goals/api/v1/progress_towards_customer_goal");

        caliperExperiment = ApiUrlBuilder.create();
        caliperExperiment.setSuffix("apis/cosmic-proxy/api/v1/caliper/experiment_participant");

        // Built without the host prefix.
        zendeskSession = new ApiUrlBuilder();
        zendeskSession.setSuffix("api/sell/private/core/zendesk/session/mobile/start");

        chatsPreview = ApiUrlBuilder.create();
        chatsPreview.setSuffix("apis/cosmic-proxy/api/v1/feeder/chats_preview.json");

        chatDetails = ApiUrlBuilder.create();
        chatDetails.setSuffix("apis/cosmic-proxy/api/v1/feeder/chat_details.json");

        inverseVisibility = ApiUrlBuilder.create();
        inverseVisibility.setSuffix("apis/cosmic-proxy/api/v1/permissions/inverse_visibility.json");

        directVisibility = ApiUrlBuilder.create();
        directVisibility.setSuffix("apis/cosmic-proxy/api/v2/permissions/direct_visibility");

        leadConversions = ApiUrlBuilder.create();
        leadConversions.setSuffix("apis/cosmic-proxy/api/v1/leads/lead_conversions.json");
    }

    /**
     * The store must be non-null before any URL method runs, because getDomain dereferences it;
     * the constructor does not check this.
     */
    public ApiEndpoints(EnvironmentStore settings) {
        this.settings = settings;
    }

    /**
     * Resolved on every call, so a change of environment in the store applies to the next URL
     * built without touching the builders.
     */
    public final String getDomain() {
        return settings.getEnvironment().getUrlDomain();
    }

    public final String getEmailContentUrl(long emailId) {
        return emailContents.child(emailId + ".json").buildUrl(this.getDomain());
    }

    /**
     * Builds the base Uri, then appends lat and lng through Uri.Builder, which encodes them.
     * String.valueOf writes doubles in Java's default form, so 52.5 stays 52.5 but 0.0001 becomes
     * 1.0E-4.
     */
    public final Uri getGeocodeReverseUri(double latitude, double longitude) {
        return reverseGeocode.buildUri(this.getDomain()).buildUpon()
                .appendQueryParameter("lat", String.valueOf(latitude))
                .appendQueryParameter("lng",String.valueOf(longitude))
                .build();
    }

    /**
     * Handles lat and lng the same way as getGeocodeReverseUri and adds formatted_address. address
     * must be non-null because toString is called on it, and appendQueryParameter percent-encodes
     * its spaces and reserved characters.
     */
    public final Uri getResolveAddressUri(double latitude, double longitude, CharSequence address) {
        return resolveAddress.buildUri(this.getDomain()).buildUpon()
                .appendQueryParameter("lat", String.valueOf(latitude))
                .appendQueryParameter("lng",String.valueOf(longitude))
                .appendQueryParameter("formatted_address", address.toString())
                .build();
    }

    /**
     * mailId and .json are passed to StringConcat.concat, with an empty first part, to form the
     * child segment. A fresh child builder keeps postpones unchanged.
     */
    public final String getPostponeUrl(String mailId) {
        return postpones.child(StringConcat.concat("", mailId, ".json")).buildUrl(this.getDomain());
    }
}
