/*
 * An empty interface; it declares no methods, so implementers take on nothing.
 */
package mergetags;

public interface MergeTagsActivityInjector {
}
