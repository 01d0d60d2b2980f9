/*
 * Shared helpers for the store screen tests. serve writes a JSON catalogue to a temp file, starts
 * a CatalogueServer on it and stores its URL in the launcher.api system property. waitFor pumps
 * the Robolectric main looper until a background load shows up on screen. layout forces a
 * full-screen measure and layout pass so RecyclerView holders exist. DATA is the shared catalogue
 * the tests assert against.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import catalogue.CatalogueServer;

/**
 * Starts the catalogue stand-in on the given data and points the app at it.
 */
class StoreTestSupport {
    /**
     * Written with single quotes and turned into valid JSON by the replace. It holds two theme
     * categories and three widget categories, where Clock and Photo share id_theme 3 and only
     * Photo has a download link. It also holds one wallpaper, one pet, and detail data only for
     * theme 7.
     */
    static final String DATA = ("{'themes':[{'name':'Cute','list_themes':[{'id':7,'name':'Pink','thumb_v2':'t7'},{'id':8,'name':'Blue','thumb_v2':'t8'}]},"
            + "{'name':'Dark','list_themes':[{'id':9,'name':'Night','thumb_v2':'t9'}]}],"
            + "'widgets':[{'name':'Clock','list_widgets':[{'id_theme':3,'link_dl':'','bg':'c3'}]},{'name':'Note','list_widgets':[{'id_theme':4,'link_dl':'','bg':'n4'}]},"
            + "{'name':'Photo','list_widgets':[{'id_theme':3,'link_dl':'http://dl/3','bg':'p3'}]}],"
            + "'wallpapers':[{'name':'Sea','images':[{'small':'s1','large':'http://api.launcher.example/w1.jpg'}]}],"
            + "'pets':[{'name':'Cat','icon':'i','desc':'A cat','screenshot':['a','b'],'link_dl':'http://dl/cat'}],"
            + "'details':{'7':{'packageName':'com.example.pink','name':'Pink','icon':'i7','desc':'Pink theme','list_thumb':['x','y','z']}}}").replace('\'', '"');

    static CatalogueServer serve(Path dir, String json) throws Exception {
        Path file = Files.createTempFile(dir, "catalogue", ".json");
        Files.writeString(file, json);
        CatalogueServer server = CatalogueServer.start(file);
        // The property is global and each call overwrites it, so the app talks to the server
        // started last. The caller owns the returned server and must stop it.
        System.setProperty("launcher.api", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds, for at most 15 seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so a condition that already holds costs no
        // idling or sleeping.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails the test with a plain assertion once the rounds run out.
        assertTrue(condition.getAsBoolean());
    }

    static void layout(View root) {
        // Exact 1080 by 1920 specs give the tree a phone-sized window. Without a layout pass,
        // RecyclerViews bind no holders and findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
