/*
 * Checks that a query from ShortcutQueryFactory.newShortcutQuery works with LauncherApps. A
 * dynamic shortcut is registered through the Robolectric shadow, and querying this package must
 * return it.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutQueryFactoryTest {

    @Test
    public void launcherAppsAnswersTheQuery() {
        Context context = RuntimeEnvironment.getApplication();
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        shadowOf(launcherApps).addDynamicShortcut(new ShortcutInfo.Builder(context, "compose").setShortLabel("Compose").setIntent(new Intent(Intent.ACTION_VIEW)).build());
        LauncherApps.ShortcutQuery query = ShortcutQueryFactory.newShortcutQuery();
        query.setPackage(context.getPackageName());
        // The flags are ORed, so dynamic or pinned shortcuts match; the shortcut added here is
        // dynamic.
        query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
        assertEquals("compose", launcherApps.getShortcuts(query, Process.myUserHandle()).get(0).getId());
    }
}
