/*
 * Enum in the telemetry package that holds a single authentication-type constant.
 */
package telemetry;

public enum AuthType {
    LOGIN_WITH_ZENDESK
}
