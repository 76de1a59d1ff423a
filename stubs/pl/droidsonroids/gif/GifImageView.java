// Stand-in for android-gif-drawable's GifImageView: its decoder is native code for Android devices,
// which does not load in Robolectric's JVM, so this one shows the drawable as a plain ImageView does.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
