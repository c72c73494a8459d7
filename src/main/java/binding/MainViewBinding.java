package binding;

import android.view.View;
import android.widget.TextView;

import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

/**
 * The views of layout activity_main; MainActivity looks them up and fills the fields.
 */
public final class MainViewBinding {
    /**
     * Every field starts null and is mutable; reading one before MainActivity fills it throws
     * NullPointerException.
     */
    public View eraserAllButton;
    public View eraserButton;
    public View fugaButton;
    public PLsAdaptiveBannerLayout adBannerLayout;
    public TextView statusText1;
    public TextView statusText2;
    public TextView statusText3;
    public View systemBars;
    public TextView underStatusText;
    public TextView upperStatusText;
}
