/*
 * Model without saved state; Thing.restoreState calls reset instead.
 */
package id;

public interface StatelessModel extends ThingModel {
    void reset();
}
