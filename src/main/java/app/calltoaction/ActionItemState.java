/*
 * Immutable pair of flags for one call-to-action item, saying whether it is shown and whether it
 * can be used, compared by value.
 */
package app.calltoaction;

public final class ActionItemState {

    public final boolean visible;
    public final boolean enabled;

    public ActionItemState(boolean visible, boolean enabled) {
        this.visible = visible;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionItemState)) return false;
        ActionItemState that = (ActionItemState) o;
        if (visible != that.visible) return false;
        return enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        // Both flags feed the hash in the same order that equals compares them, so equal states
        // always hash equally.
        int result = Boolean.hashCode(visible);
        result = 31 * result + Boolean.hashCode(enabled);
        return result;
    }

    @Override
    public String toString() {
        return "CallToActionItemState(visible=" + visible + ", enabled=" + enabled + ')';
    }
}
