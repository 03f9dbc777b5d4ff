/*
 * Common contract for turning one online search result into an Intent.
 */
package com.selratia.base.seeker.intents;

import android.content.Intent;

import com.selratia.base.seeker.OnlineSearchMetadata;

public interface SearchIntentProvider {

    Intent createIntent(OnlineSearchMetadata result);
}
