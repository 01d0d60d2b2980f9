package theming;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.R;

import base.BaseActivity;
import preferences.AppPreferences;

/**
 * A screen that follows the dark theme setting: dark or light window and card colours.
 */
public class BaseThemeActivity extends BaseActivity {

    @Override
    public void updateTheme() {
        // The window background and status bar take the same colour, so the bar blends into the
        // screen.
        int color = ContextCompat.getColor(this, AppPreferences.getInstance().isDarkTheme() ? R.color.dark_background : R.color.background);
        getWindow().getDecorView().setBackgroundColor(color);
        getWindow().setStatusBarColor(color);
    }

    public int getCardBackgroundColor() {
        // Light mode uses plain white for cards.
        return ContextCompat.getColor(this, AppPreferences.getInstance().isDarkTheme() ? R.color.dark_card : R.color.white);
    }
}
