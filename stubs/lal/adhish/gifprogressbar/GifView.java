// Stand-in for the gifprogressbar library's GifView, which no registry here serves: it shows the
// given image as a plain ImageView does.
package lal.adhish.gifprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
