package com.zendesk.toolkit.android.signin;

import android.os.Bundle;

final class BundleBuilder {

    private BundleBuilder() {}

    /**
     * Build an empty bundle
     *
     * @return Bundle empty bundle
     */
    public static Bundle build() {
        return new Bundle();
    }
}
