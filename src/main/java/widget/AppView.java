/*
 * Shows an app's icon by handing itself to the App, which loads the icon into this view. setApp
 * needs a non-null app.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralrefen.openlauncher.model.App;

/**
 * Shows an app's icon.
 */
public class AppView extends ImageView {

    public AppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setApp(App app) {
        app.loadIconApp(this);
    }
}
