/*
 * Groups the custom, decoration and system parts of an audit's metadata, each exposed only through
 * a getter. Nothing in this class assigns them, so they stay null unless filled from outside.
 */
package com.zendesk.api2.model.audits;

public class AuditMetadata {

  private static final String KEY_CUSTOM = "custom";
  private static final String KEY_SYSTEM = "system";
  private AuditMetadataCustom custom;
  private Decoration decoration;
  private AuditMetadataSystem system;


  public AuditMetadataCustom getCustom() {
    return custom;
  }

  public Decoration getDecoration() {
    return decoration;
  }

  public AuditMetadataSystem getSystem() {
    return system;
  }

  /**
   * Non-static inner class, so creating one needs an enclosing AuditMetadata; its json field is
   * package-private.
   */
  public class AuditMetadataCustom {
    String json;
  }

  public class AuditMetadataSystem {
    private static final String KEY_CLIENT = "client";
    private static final String KEY_IP_ADDRESS = "ip_address";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_MESSAGE_ID = "message_id";

    private String client;
    private String ipAddress;
    /**
     * latitude and longitude are Double objects, so they read as null when absent rather than 0.
     */
    private Double latitude;
    private String location;
    private Double longitude;
    private String messageId;

    public String getClient() {
      return client;
    }

    public String getIpAddress() {
      return ipAddress;
    }

    public Double getLatitude() {
      return latitude;
    }

    public String getLocation() {
      return location;
    }

    public Double getLongitude() {
      return longitude;
    }

    public String getMessageId() {
      return messageId;
    }
  }
}
