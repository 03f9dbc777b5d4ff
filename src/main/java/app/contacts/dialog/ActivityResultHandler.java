/*
 * A callback that receives an activity's request code, result code and result intent.
 */
package app.contacts.dialog;

import android.content.Intent;

public interface ActivityResultHandler {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
