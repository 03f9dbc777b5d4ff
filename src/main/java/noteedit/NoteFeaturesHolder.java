/*
 * Holds the SyncCheck used as the source of feature flags, with no behaviour of its own.
 */
package noteedit;

import app.engage.SyncCheck;

public final class NoteFeaturesHolder {

  public final SyncCheck featureFlags;

  public NoteFeaturesHolder(SyncCheck syncCheck) {
    this.featureFlags = syncCheck;
  }
}
