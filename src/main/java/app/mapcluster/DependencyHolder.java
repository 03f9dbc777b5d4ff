/*
 * Wraps a single DetailCardFactory, exposed under the field name navigator.
 */
package app.mapcluster;

import app.map.DetailCardFactory;

public final class DependencyHolder {
    public final DetailCardFactory navigator;

    public DependencyHolder(DetailCardFactory navigator) {
        this.navigator = navigator;
    }
}
