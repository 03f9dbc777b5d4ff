/*
 * Shows one page built from the fragment arguments: it inflates the item layout, hides the
 * subtitle, and fills the title and image from resource ids passed in.
 */
package account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.util.IntentFragment;
import com.squareup.picasso.Picasso;

public class FuxItemFragment extends IntentFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fux_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView titleView = (TextView) view.findViewById(R.id.title);
        final ImageView imageView = (ImageView) view.findViewById(R.id.fux_image);
        final View subTitleView = view.findViewById(R.id.subtitle);

        // Hidden on every page, since these items only carry a title and an image.
        subTitleView.setVisibility(View.GONE);

        // The image resource id comes from the "drawable_id" argument. NO_STORE keeps the decoded
        // bitmap out of Picasso's memory cache. Arguments must be set, or getArguments() returns
        // null and this line throws.
        Picasso.get()
               .load(getArguments().getInt("drawable_id"))
               .memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE)
               .into(imageView);

        // A missing "title" key yields 0 from getInt, and setText(0) then throws
        // Resources.NotFoundException.
        titleView.setText(getArguments().getInt("title"));

    }

}
