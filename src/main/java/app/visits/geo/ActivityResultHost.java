/*
 * Operations a host activity offers: running a resolution handler, streaming activity results for
 * a request code, showing a mentions picker and accepting the raw onActivityResult arguments.
 */
package app.visits.geo;

import android.content.Intent;

import com.selratia.base.ui.mentions.picker.MentionsPickerFragment;
import io.reactivex.Flowable;
import app.location.ResolutionHandler;

public interface ActivityResultHost {
    void resolve(ResolutionHandler resolvable);

    Flowable<ActivityResult> observeResults(int requestCode);

    void showPicker(MentionsPickerFragment picker);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
