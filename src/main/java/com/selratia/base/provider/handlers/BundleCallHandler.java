/*
 * Interface for a call that has a method name and takes and returns a Bundle.
 */
package com.selratia.base.provider.handlers;

import android.os.Bundle;

public interface BundleCallHandler {
    String getMethodName();

    Bundle call(Bundle args);
}
