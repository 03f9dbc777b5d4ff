/*
 * Pairs the loaded users with a flag saying whether the owner ids came from offline fallback data,
 * and compares instances by both values.
 */
package com.selratia.base.ui.appointments.loaders;

import com.selratia.base.ui.appointments.model.UserInfo;

import java.util.Collection;

public final class UserInfoResult {

    public final boolean offlineFallbackData;
    /**
     * The field is declared as Object, but the constructor only sets it from a Collection of
     * UserInfo.
     */
    public final Object userInfo;

    public UserInfoResult(final Collection<UserInfo> userInfo, final boolean offlineFallbackData) {
        this.userInfo = userInfo;
        this.offlineFallbackData = offlineFallbackData;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInfoResult)) {
            return false;
        }
        final UserInfoResult that = (UserInfoResult) o;
        // userInfo must not be null, since equals and hashCode call its methods directly.
        return userInfo.equals(that.userInfo) && offlineFallbackData == that.offlineFallbackData;
    }

    @Override
    public int hashCode() {
        int result = userInfo.hashCode();
        result = 31 * result + Boolean.hashCode(offlineFallbackData);
        return result;
    }

    @Override
    public String toString() {
        return "UserInfoResult(userInfo=" + userInfo + ", offlineFallbackData=" + offlineFallbackData + ')';
    }
}
