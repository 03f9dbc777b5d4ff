package app.modelcache;

import com.airbnb.epoxy.u_2;

public abstract class ModelBinder<T extends u_2<?>, U, P extends Clearable> {
    /**
     * Subclasses perform their binding work here.
     */
    public abstract void bind();
}
