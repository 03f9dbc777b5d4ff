/*
 * Reports device details as "system_info": the OS release, the model, phone or tablet based on the
 * stored context, the API level and the language tag of the app's current locale.
 */
package app.analytics.events;

import android.content.Context;
import android.os.Build;

import com.selratia.base.BaseApplication;
import com.selratia.base.util.ViewUtils;

public final class SystemInfoEvent extends BaseAnalyticsEvent {
    public final Context context;

    public SystemInfoEvent(Context context) {
        this.context = context;
    }


    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        metadata.addProperty("android_version", Build.VERSION.RELEASE);
        metadata.addProperty("model_name", Build.MODEL);
        metadata.addProperty("device_family", ViewUtils.isLargeScreen(context) ? "tablet" : "phone");
        metadata.addProperty("api_level", Build.VERSION.SDK_INT);
        // The locale comes from the application instance's resources, not from the stored context.
        metadata.addProperty("language", BaseApplication.instance.getResources().getConfiguration().locale.toLanguageTag());
    }

    @Override
    public final String name() {
        return "system_info";
    }

}
