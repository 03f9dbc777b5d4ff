/*
 * Turns values read from a Bundle into a JSON object of analytics properties.
 */
package app.analytics;

import android.os.Bundle;

import com.google.gson.JsonObject;

public interface PropertiesProvider {
    JsonObject buildProperties(Bundle bundle);
}
