/*
 * Creates an empty LauncherApps.ShortcutQuery for the caller to set filters on.
 */
package app.ui.adapter;

import android.content.pm.LauncherApps;

public abstract class ShortcutQueryFactory {
	public static LauncherApps.ShortcutQuery newShortcutQuery() {
		return new LauncherApps.ShortcutQuery();
	}
}
