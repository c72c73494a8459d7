/*
 * Inflates the album-list layout and looks up its seven child views by id in the private
 * constructor. A caller therefore gets a fully resolved set of fields from a single inflate call.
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
 * View binding of layout/activity_album_list (AlbumListActivity).
 */
public final class AlbumListBinding {
    public final LinearLayoutCompat root;
    public final View navigationBarSpace;
    public final LinearLayoutCompat bannerContainer;
    public final PLsAdaptiveBannerLayout bannerLayout;
    public final TextView selectPhotosButton;
    public final TextView settingsButton;
    public final RecyclerView albumList;
    public final TextView messageText;

    private AlbumListBinding(LinearLayoutCompat root) {
        this.root = root;
        // findViewById searches the whole inflated tree and gives null when an id is missing; that
        // null only surfaces when the field is used.
        this.navigationBarSpace = root.findViewById(R.id.album_navigation_bar_space);
        this.bannerContainer = root.findViewById(R.id.album_banner_container);
        this.bannerLayout = root.findViewById(R.id.album_banner_layout);
        this.selectPhotosButton = root.findViewById(R.id.select_photos_button);
        this.settingsButton = root.findViewById(R.id.settings_button);
        this.albumList = root.findViewById(R.id.album_list);
        this.messageText = root.findViewById(R.id.album_message_text);
    }

    public static AlbumListBinding inflate(LayoutInflater inflater) {
        // The cast needs the layout root to be a LinearLayoutCompat. Because no parent is given,
        // the root stays detached until the activity attaches it.
        return new AlbumListBinding((LinearLayoutCompat) inflater.inflate(R.layout.activity_album_list, null, false));
    }
}
