package zenvelio;

import androidx.lifecycle.Observer;

import app.collectionutil.g_2;

// Adapts a PhoneNumberLookup to a LiveData observer.
public final class LiveDataObserver implements Observer, g_2 {
    public final PhoneNumberLookup lookup;

    public LiveDataObserver(final PhoneNumberLookup lookup) {
        super();
        this.lookup = lookup;
    }

    @Override
    public final ev.l_2 a() {
        return lookup;
    }

    @Override
    public void onChanged(final Object o) {
        lookup.invoke(o);
    }

    /**
     * Equality depends only on the wrapped lookup, so two wrappers of the same lookup count as the
     * same observer.
     */
    @Override
    public boolean equals(final Object o) {
        if (o instanceof Observer && o instanceof g_2) {
            return this.lookup.equals(((g_2)o).a());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only the lookup.
        return this.lookup.hashCode();
    }
}
