/*
 * Three constants, IO_ERROR, NON_IO_ERROR and NO_ADDRESS_ERROR, with ordinals in declared order.
 */
package maps.address;

public enum LocationError {
    IO_ERROR,
    NON_IO_ERROR,
    NO_ADDRESS_ERROR
}
