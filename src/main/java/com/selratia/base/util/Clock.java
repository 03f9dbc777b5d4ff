package com.selratia.base.util;

/**
 * Source of the current time, read by the edit screens when they stamp a value. The first commit
 * also hands it on as a HasId, whose id the forms take as the signed-in user's: the owner that a new
 * deal or contact starts with, and the user whose default pipeline a new deal starts in.
 */
public interface Clock extends HasId {
    long currentTimeMillis();

    @Override
    default long getId() {
        SessionPreferences.Provider.get();
        return SessionPreferences.getCurrentUserId();
    }
}
