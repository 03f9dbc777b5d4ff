/*
 * A final class with no members, holding no state or behavior.
 */
package database;

public final class SqliteVersionHolder {
}
