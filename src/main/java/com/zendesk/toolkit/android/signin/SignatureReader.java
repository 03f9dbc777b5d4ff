/*
 * Returns the app's signing certificate as the hex string from Signature.toCharsString, or null
 * when it cannot be read.
 */
package com.zendesk.toolkit.android.signin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

final class SignatureReader {

    private SignatureReader() {
    }

    public static String getCertificateSignature(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Null or empty arrays give null rather than an index error.
            if (packageInfo.signatures == null || packageInfo.signatures.length == 0) {
                return null;
            }
            // Only the first signature is used; with two certificates, the second is ignored.
            return packageInfo.signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
