/*
 * Holds the CompanyRelations value given at construction in a public final field.
 */
package com.selratia.base.ui.voice;

import relations.CompanyRelations;

public final class CallDetailsHelper {
    public final CompanyRelations callData;

    public CallDetailsHelper(CompanyRelations callData) {
        this.callData = callData;
    }
}
