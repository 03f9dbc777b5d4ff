/*
 * Finds the entity matched to a phone number, trying a local lookup first and falling back to a
 * remote lookup only when the HYBRID_CALL_LOGS beta feature is enabled.
 */
package app.welrorel;

import app.features.BooleanMetadataStorer;

import kotlin.jvm.internal.Intrinsics;

public final class FallbackEntityLookup implements MatchedEntityLookup {
  public final MatchedEntityLookup localFetcher;
  public final MatchedEntityLookup remoteFetcher;
  public final BooleanMetadataStorer betaFlagStore;

  public FallbackEntityLookup(MatchedEntityLookup localDataFetcher, MatchedEntityLookup remoteDataFetcher, BooleanMetadataStorer betaFlagStore) {
    Intrinsics.checkNotNullParameter(localDataFetcher, "localDataFetcher");
    Intrinsics.checkNotNullParameter(remoteDataFetcher, "remoteDataFetcher");
    Intrinsics.checkNotNullParameter(betaFlagStore, "betaFlagStore");
    this.localFetcher = localDataFetcher;
    this.remoteFetcher = remoteDataFetcher;
    this.betaFlagStore = betaFlagStore;
  }

  @Override
  public final MatchedEntityInfo findMatchedEntity(String phoneNumber) {
    Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
    MatchedEntityInfo entityInfo = localFetcher.findMatchedEntity(phoneNumber);
    if (entityInfo != null) {
      return entityInfo;
    }
    if (betaFlagStore.isEnabled2(BooleanMetadataStorer.Feature2.HYBRID_CALL_LOGS)) {
      return remoteFetcher.findMatchedEntity(phoneNumber);
    }
    return null;
  }
}
