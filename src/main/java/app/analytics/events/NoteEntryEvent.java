/*
 * One class for five note-related event names, chosen by variant: 0 to 3 map to fixed names and
 * any other value to "EnteredNewNoteForm". Variant 0 also overrides equality and hashing, while
 * the other variants keep the inherited behaviour.
 */
package app.analytics.events;

public final class NoteEntryEvent extends BaseAnalyticsEvent {

    // Selects which of the events below this instance reports.
    public final int variant;

    public NoteEntryEvent(int variant) {
        this.variant = variant;
    }

    @Override
    public boolean equals(Object o) {
        switch (variant) {
            case 0: {
                boolean equal = true;
                // For variant 0, any NoteEntryEvent compares equal, whatever its variant; null or
                // another class compares unequal.
                if (this != o) {
                    Class<?> otherClass = o != null ? o.getClass() : null;
                    if (!NoteEntryEvent.class.equals(otherClass)) {
                        equal = false;
                    }
                }
                return equal;
            }
            default:
                return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        switch (variant) {
            case 0:
                // Every variant-0 instance returns the class hash, which matches their shared
                // equality.
                return NoteEntryEvent.class.hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public final String name() {
        switch (variant) {
            case 0:
                return "CachedRemoteCallableReturned";
            case 1:
                return "EnteredCallSummaryNoteEdit";
            case 2:
                return "CallSummaryEnteredNewCallSummary";
            case 3:
                return "EnteredNoteEditForm";
            default:
                return "EnteredNewNoteForm";
        }
    }
}
