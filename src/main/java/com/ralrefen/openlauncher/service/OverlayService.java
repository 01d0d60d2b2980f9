/*
 * Adds views as overlay windows through the WindowManager, tracking each under the action string
 * that drew it. onStartCommand builds the view for the intent's action, and show() removes the
 * earlier window for that key before adding the new one, so repeating an action replaces its
 * window rather than stacking another. The static overlayService is the live instance between
 * onCreate and onDestroy, through which other code can call drawNC; onDestroy removes every
 * tracked window.
 */
package com.ralrefen.openlauncher.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.huyanh.base.dao.BaseTypeface;
import com.ralrefen.openlauncher.R;

import java.util.Date;
import java.util.HashMap;

import core.ErrorLogger;
import preferences.AppPreferences;

/**
 * Draws the launcher's views over other apps: the touch handle (ACTION_DRAW_TOUCH) and the
 * notification-centre header (ACTION_DRAW_CENTER) in the saved header colour and typeface.
 */
public class OverlayService extends Service {
    /**
     * Null before onCreate and after onDestroy.
     */
    public static OverlayService overlayService;
    /**
     * A view is put here only after addView succeeds.
     */
    private final HashMap<String, View> views = new HashMap<>();

    public static void startServiceExt(Context context, String action) {
        context.startService(new Intent(context, OverlayService.class).setAction(action));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        overlayService = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts a sticky service with a null intent; that reads as no action, so
        // nothing is drawn.
        String action = intent == null ? null : intent.getAction();
        if ("ACTION_DRAW_TOUCH".equals(action)) {
            View touch = new View(this);
            touch.setBackgroundResource(R.color.colorWhiteTransparent30);
            // 24 dp in pixels: at density 2.0 the handle is 48 by 48.
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            show("ACTION_DRAW_TOUCH", touch, size, size, Gravity.TOP | Gravity.END);
        } else if ("ACTION_DRAW_CENTER".equals(action)) {
            drawNC(null);
        }
        return START_STICKY;
    }

    /**
     * Redraws the notification-centre header, then runs onDrawn when given.
     */
    public void drawNC(Runnable onDrawn) {
        // Header colour and typeface are read on every call, so calling again repaints with
        // changed preferences; the time text is fixed when drawn.
        AppPreferences preferences = AppPreferences.getInstance();
        TextView header = new TextView(this);
        header.setText(DateFormat.getTimeFormat(this).format(new Date()));
        header.setTextSize(32);
        header.setTextColor(preferences.getHeaderColor());
        header.setTypeface(BaseTypeface.getTypeface(preferences.getHeaderTypefacePosition(), preferences.getHeaderTypefaceStyle()));
        show("ACTION_DRAW_CENTER", header, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Runs even when show() only logged a failure.
        if (onDrawn != null) {
            onDrawn.run();
        }
    }

    /**
     * Puts the view up in place of the one drawn before for the same action.
     */
    private void show(String action, View view, int width, int height, int gravity) {
        WindowManager windowManager = getSystemService(WindowManager.class);
        // Removed before the new add is tried, so a failed add leaves the action untracked.
        View old = views.remove(action);
        if (old != null && old.getParent() != null) {
            windowManager.removeView(old);
        }
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission; FLAG_NOT_FOCUSABLE
        // leaves key input with the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        try {
            windowManager.addView(view, params);
            views.put(action, view);
        } catch (RuntimeException e) {
            // Without the permission to draw over other apps the system refuses the window.
            ErrorLogger.error("overlay " + action, e);
        }
    }

    @Override
    public void onDestroy() {
        WindowManager windowManager = getSystemService(WindowManager.class);
        for (View view : views.values()) {
            windowManager.removeView(view);
        }
        views.clear();
        overlayService = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
