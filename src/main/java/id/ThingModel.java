/*
 * Model of a Thing: isReady feeds Thing.isComplete, and destroy is called from Thing.destroy2.
 */
package id;

public interface ThingModel {
    boolean isReady();

    void destroy();
}
