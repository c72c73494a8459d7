/*
 * Inflates the image-list layout and resolves its five child views by id exactly once, exposing
 * them as final fields. inflate is the only way to build an instance because the constructor is
 * private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdator.android.eraser.R;
import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

/**
 * View binding of layout/activity_image_list (ImageListActivity).
 */
public final class ActivityImageListBinding {
    public final LinearLayoutCompat root;
    public final View navBarView;
    public final LinearLayoutCompat bannerContainer;
    public final PLsAdaptiveBannerLayout bannerView;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    private ActivityImageListBinding(LinearLayoutCompat root) {
        this.root = root;
        // Each lookup searches the whole inflated tree and gives null for a missing id; the null
        // only shows up when that field is used.
        this.navBarView = root.findViewById(R.id.image_list_nav_bar_view);
        this.bannerContainer = root.findViewById(R.id.image_list_banner_container);
        this.bannerView = root.findViewById(R.id.image_list_banner_view);
        this.recyclerView = root.findViewById(R.id.image_list_recycler_view);
        this.emptyView = root.findViewById(R.id.image_list_empty_view);
    }

    public static ActivityImageListBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root stays detached until the
        // activity attaches it. The cast requires the layout's top element to be a
        // LinearLayoutCompat.
        return new ActivityImageListBinding((LinearLayoutCompat) inflater.inflate(R.layout.activity_image_list, null, false));
    }
}
