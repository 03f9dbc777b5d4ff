/*
 * Immutable value holding whether activity tagging is enabled. Equality and hashing depend only on
 * that flag, so two instances with the same flag are interchangeable, for example in a
 * distinct-until-changed stream.
 */
package noteedit;

import text.StringBuilderHelper;

public final class NoteFeaturesAvailability {

  public final boolean activityTaggingEnabled;

  public NoteFeaturesAvailability(boolean activityTaggingEnabled) {
    this.activityTaggingEnabled = activityTaggingEnabled;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof NoteFeaturesAvailability)) {
      return false;
    }
    NoteFeaturesAvailability noteFeaturesAvailability = (NoteFeaturesAvailability) obj;
    return this.activityTaggingEnabled == noteFeaturesAvailability.activityTaggingEnabled;
  }

  @Override
  public final int hashCode() {
    // Matches equals: equal flags give equal hashes.
    return Boolean.hashCode(this.activityTaggingEnabled);
  }

  @Override
  public final String toString() {
    return StringBuilderHelper.appendClosing(
        new StringBuilder("NoteFeaturesAvailability(activityTaggingEnabled="),
        this.activityTaggingEnabled,
        ')');
  }
}
