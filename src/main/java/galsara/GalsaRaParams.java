/*
 * Holds the action that opens the screen, with equality, hash and string form delegated to it.
 */
package galsara;

import kotlin.jvm.internal.Intrinsics;

public final class GalsaRaParams
{
    
    public final GalsaRaAction action;

    public GalsaRaParams(GalsaRaAction action)
    {
        super();
        this.action = action;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }

        else if (!(o instanceof GalsaRaParams)) {
            return false;
        }

        GalsaRaParams that = (GalsaRaParams)(o);
        // Null-safe, so two params with null actions are equal.
        return Intrinsics.areEqual(this.action, that.action);
    }

    @Override
    public int hashCode()
    {
        // Unlike equals, this dereferences action, so a null action throws NullPointerException
        // here.
        return action.hashCode();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("GalsaRaParams(action=");
        sb.append(action);
        sb.append(')');
        return sb.toString();
    }

}
