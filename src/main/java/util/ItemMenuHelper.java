package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupMenu;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.Item;

/**
 * The long-press menu of a home item, kept so that it can be closed from outside.
 */
public class ItemMenuHelper {
    /**
     * At most one menu is tracked; a new show replaces it.
     */
    private static PopupMenu popup;

    public interface OnItemActionListener {
        void onItemAction(Item item);
    }

    /**
     * Opens the item's menu at the anchor. With uninstall it offers Uninstall, which changes the
     * item and so calls the listener; with appInfo it offers App info.
     */
    public static void show(Activity activity, View anchor, Item item, OnItemActionListener listener, boolean uninstall, boolean appInfo) {
        // Closes any open menu first, so the field never loses track of one still showing.
        dismiss();
        popup = new PopupMenu(activity, anchor);
        if (uninstall) {
            // The string id doubles as the menu item id, which the click handler compares against.
            popup.getMenu().add(0, R.string.uninstall, 0, R.string.uninstall);
        }
        if (appInfo) {
            popup.getMenu().add(0, R.string.app_info, 0, R.string.app_info);
        }
        Uri uri = Uri.fromParts("package", item.getApp().getPackageName(), null);
        popup.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.string.uninstall) {
                activity.startActivity(new Intent(Intent.ACTION_DELETE, uri));
                // Runs as soon as the uninstall screen starts, before the user confirms. listener
                // must be non-null whenever uninstall is offered.
                listener.onItemAction(item);
            } else {
                // Any item other than Uninstall opens App info.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
            }
            return true;
        });
        popup.show();
    }

    public static void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
