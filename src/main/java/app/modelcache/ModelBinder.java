/*
 * Abstract binder over an Epoxy model type, with a single bind method; its third type parameter
 * must be Clearable.
 */
package app.modelcache;

import com.airbnb.epoxy.EpoxyModel;

public abstract class ModelBinder<T extends EpoxyModel<?>, U, P extends Clearable> {
    public abstract void bind();
}
