/*
 * Draws a round colour swatch centred in the view, with a ring around it when the public selected
 * flag is true. Setting the item redraws the view, but selected is only read in onDraw, so a
 * change to it shows at the next draw.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralrefen.openlauncher.model.SettingsColorItem;

/**
 * A round colour swatch, ringed when selected.
 */
public class ColorView extends View {
    public boolean selected = false;
    private SettingsColorItem settingsColorItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSettingsColorItem(SettingsColorItem settingsColorItem) {
        this.settingsColorItem = settingsColorItem;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // The ring is a sixth of the radius: a 120 by 120 view gives radius 60 and ring 10.
        float ring = radius / 6f;
        if (selected) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(Color.parseColor("#1E88E5"));
            // A stroke is centred on its path, so taking half the ring off the radius keeps it
            // inside the bounds: 60 - 5 = 55, and the stroke spans 50 to 60.
            canvas.drawCircle(cx, cy, radius - ring / 2f, paint);
        }
        if (settingsColorItem != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(settingsColorItem.getColor());
            // The disc radius is 60 - 20 = 40, which leaves a gap of 10 inside the ring's inner
            // edge at 50.
            canvas.drawCircle(cx, cy, radius - ring * 2f, paint);
        }
    }
}
