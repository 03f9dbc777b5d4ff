/*
 * Declares no members; EmailSource implements it, so it serves only as a type.
 */
package com.selratia.base.quamelix.androidcontacts;

public interface EmailDataSource {
}
