/*
 * A final class with no members; it carries no state or behaviour.
 */
package app.mailmerge.tags;

public final class MergeTagSource {
}
