/*
 * Holds an ApiClient and an ApiEndpoints pair as immutable fields. It also models a device session
 * whose only field, its uuid, Gson fills from the JSON key uuid and which a static accessor
 * exposes.
 */
package app.obnotro;

import api.ApiClient;
import app.api.ApiEndpoints;

import com.selratia.base.api.model.FieldAlias;

public final class DeviceSessionConfig {
  public final ApiClient httpClient;

  public final ApiEndpoints apiEndpoints;

  public DeviceSessionConfig(ApiClient httpClient, ApiEndpoints apiEndpoints) {
    this.httpClient = httpClient;
    this.apiEndpoints = apiEndpoints;
  }

  @FieldAlias("device_session")
  public static final class DeviceSession {
    @com.google.gson.annotations.SerializedName("uuid")
    private String uuid;

    public static String uuidOf(DeviceSession session) {
      return session.uuid;
    }
  }
}
