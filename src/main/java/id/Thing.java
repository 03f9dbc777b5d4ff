/*
 * Node in a tree of screen parts, each owning a ThingModel and a list of child nodes; attach,
 * detach, resume, pause and destroy are passed down to every child. State is saved into a Bundle
 * that holds the model's Parcelable under modelKey and, under childrenKey, one sub-bundle per
 * child keyed by the child's id. restoreState stores the bundle so that children added later
 * through addChild pick up their own sub-bundle. A child added while a view is attached is
 * attached and resumed at once, and child ids must be unique within a parent.
 */
package id;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class Thing {
    public final ActivityResultHandler activityResultHandler = new ActivityResultHandler();
    public final ArrayList<Thing> children = new ArrayList<>();
    public ViewGroup container;
    public LayoutInflater inflater;
    public final String modelKey = "model";
    public Bundle savedState;
    public final String childrenKey = "children";

    public abstract String getId();
    public void attachView(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.container = viewGroup;
        this.inflater = inflater;
        Iterator<Thing> it = this.children.iterator();
        while (it.hasNext()) {
            it.next().attachView(inflater, viewGroup);
        }
    }

    public abstract ThingModel getModel();

    public final void destroy2() {
        getModel().destroy();
        Iterator<Thing> it = this.children.iterator();
        while (it.hasNext()) {
            it.next().destroy2();
        }
    }

    public void detachView() {
        this.container = null;
        this.inflater = null;
        Iterator<Thing> it = this.children.iterator();
        while (it.hasNext()) {
            it.next().detachView();
        }
    }

    /**
     * Returns true as soon as any child is complete, without consulting this node's model; only
     * when no child is complete does isReady decide. E.g. children A incomplete and B complete
     * give true even if the model is not ready.
     */
    public final boolean isComplete() {
        ArrayList<Thing> childList = this.children;
        if (!childList.isEmpty()) {
            Iterator<Thing> it = childList.iterator();
            while (it.hasNext()) {
                if (it.next().isComplete()) {
                    return true;
                }
            }
        }
        return getModel().isReady();
    }

    /**
     * Does not recurse into children: each child's state is looked up from the stored savedState
     * when it is added through addChild.
     */
    public final void restoreState(Bundle bundle) {
        this.savedState = bundle;
        ThingModel model = getModel();
        if (model instanceof StatelessModel) {
            ((StatelessModel) model).reset();
        } else {
            if (!(model instanceof StatefulModel)) {
                // A model implementing neither interface fails here; StatelessModel is checked
                // first, so a model implementing both is only reset.
                throw new UnsupportedOperationException("Model should implement either StatelessModel or StatefulModel");
            }
            ((StatefulModel) model).restoreState(bundle != null ? bundle.getParcelable(this.modelKey) : null);
        }
    }

    public void resume() {
        Iterator<Thing> it = this.children.iterator();
        while (it.hasNext()) {
            it.next().resume();
        }
    }

    public void pause() {
        Iterator<Thing> it = this.children.iterator();
        while (it.hasNext()) {
            it.next().pause();
        }
    }

    public final void addChild(ViewThing thing) {
        ArrayList<Thing> existingChildren = this.children;
        if (!existingChildren.isEmpty()) {
            Iterator<Thing> it = existingChildren.iterator();
            while (it.hasNext()) {
                // The match uses Intrinsics.areEqual, so two null ids also count as duplicates;
                // the check runs before the add, leaving the list unchanged on failure.
                if (Intrinsics.areEqual(it.next().getId(), thing.getId())) {
                    throw new UnsupportedOperationException("Thing already contains child with id: " + thing.getId());
                }
            }
        }
        this.children.add(thing);
        Bundle savedState = this.savedState;
        Bundle restoredState = null;
        if (savedState != null) {
            Bundle bundle = savedState.getBundle(this.childrenKey);
            if (bundle != null) {
                // Missing saved state at any level yields null, which a StatefulModel child then
                // receives as its restore value.
                restoredState = bundle.getBundle(thing.getId());
            }
        }
        thing.restoreState(restoredState);
        ViewGroup container = this.container;
        // The child is attached and resumed now only if this node already has a container and
        // inflater; otherwise it waits for this node's next attachView.
        if (container != null && this.inflater != null) {
            thing.attachView(this.inflater, container);
            thing.resume();
        }
    }

    public final void removeChild(Thing thing) {
        // Order matters: pause and detach run while the child still has its view and container,
        // then its model and descendants are destroyed, and only then is it dropped from the list.
        thing.pause();
        thing.detachView();
        thing.destroy2();
        children.remove(thing);
    }

    public final void saveState(Bundle bundle) {
        StatefulModel statefulModel;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        ThingModel model = getModel();
        if (model instanceof StatefulModel) {
            statefulModel = (StatefulModel) model;
        } else {
            statefulModel = null;
        }
        if (statefulModel != null) {
            // Stateless models write nothing under modelKey.
            bundle.putParcelable(this.modelKey, statefulModel.getState());
        }
        Bundle bundle2 = new Bundle();
        for (Thing child : children) {
            Bundle bundle3 = new Bundle();
            child.saveState(bundle3);
            bundle2.putBundle(child.getId(), bundle3);
        }
        // childrenKey is written even when there are no children.
        bundle.putBundle(this.childrenKey, bundle2);
    }
}
