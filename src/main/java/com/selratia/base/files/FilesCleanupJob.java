/*
 * Marker type placing files cleanup under the SyncTask contract.
 */
package com.selratia.base.files;

import com.selratia.base.sync.SyncTask;

public interface FilesCleanupJob extends SyncTask {}
