package finder;

import android.view.View;
import android.view.ViewGroup;

/** The view-binding lookup (ViewBindings.findChildViewById) that every screen's binding uses. */
public final class ViewLookup {
    private ViewLookup() {
    }

    /** The first view with the id among root's direct children's subtrees; null if none. */
    public static View findChildView(View rootView, int id) {
        // A plain View has no children, so the result is null even if its own id matches.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            // findViewById also checks the child itself, so a direct child with the id is found.
            View view = rootViewGroup.getChildAt(index).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
