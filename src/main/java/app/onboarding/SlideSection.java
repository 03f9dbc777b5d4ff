/*
 * Immutable pairing of a title provider with a content string resource, with equality, hashing and
 * toString over both.
 */
package app.onboarding;

public final class SlideSection {
    public final TitleProvider titleProvider;
    public final StringResource contentProvider;

    public SlideSection(TitleProvider titleProvider, StringResource contentProvider) {
        this.titleProvider = titleProvider;
        this.contentProvider = contentProvider;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlideSection)) {
            return false;
        }
        SlideSection slideSection = (SlideSection) obj;
        // The constructor does not null-check either field, yet equals and hashCode dereference
        // both, so both must be non-null.
        return this.titleProvider.equals(slideSection.titleProvider) && this.contentProvider.equals(slideSection.contentProvider);
    }

    @Override
    public final int hashCode() {
        // Hash is title * 31 + content.
        return this.contentProvider.hashCode() + (this.titleProvider.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SlideSection(titleProvider=" + this.titleProvider + ", contentProvider=" + this.contentProvider + ")";
    }
}
