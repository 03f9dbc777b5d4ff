/*
 * Holds the LazyEntityTypeProvider model and the AppCompatActivity used as toolbar host, both set
 * once at construction.
 */
package app.map;

import com.selratia.base.ui.map.representation.model.LazyEntityTypeProvider;

public final class MapBindings {
    public final LazyEntityTypeProvider model;
    public final androidx.appcompat.app.AppCompatActivity toolbarHost;

    public MapBindings(LazyEntityTypeProvider lazyEntityTypeProvider, androidx.appcompat.app.AppCompatActivity toolbarHost) {
        this.model = lazyEntityTypeProvider;
        this.toolbarHost = toolbarHost;
    }
}
