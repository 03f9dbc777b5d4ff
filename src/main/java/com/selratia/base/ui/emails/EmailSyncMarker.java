/*
 * Empty interface with no members, usable only to tag types.
 */
package com.selratia.base.ui.emails;

public interface EmailSyncMarker {
}
