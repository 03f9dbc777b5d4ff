/*
 * Interface with one clear method; ModelBinder requires its third type argument to implement it.
 */
package app.modelcache;

public interface Clearable {
    void clear();
}
