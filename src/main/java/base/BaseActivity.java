package base;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: once the content is set, updateTheme lets a screen recolour.
 */
public class BaseActivity extends AppCompatActivity {
    protected Activity adHost = this;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Runs after the layout is inflated, so updateTheme can find and recolour the views.
        updateTheme();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        updateTheme();
    }

    /**
     * Empty by default; screens override it to apply colours.
     */
    public void updateTheme() {
    }
}
