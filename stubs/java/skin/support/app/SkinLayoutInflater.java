// Stand-in for Android-skin-support (skin.support): a hook asked first for each tag an activity inflates.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    /** Returns the view for the tag, or null to leave it to the normal inflation. */
    View createView(Context context, String name, AttributeSet attrs);
}
