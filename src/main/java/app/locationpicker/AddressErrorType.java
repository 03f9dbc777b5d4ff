/*
 * The two ways an address lookup can fail, passed to showAddress.
 */
package app.locationpicker;

public enum AddressErrorType {
    INTERNET_CONNECTION_ERROR,
    FIND_ADDRESS_FAILED
}
