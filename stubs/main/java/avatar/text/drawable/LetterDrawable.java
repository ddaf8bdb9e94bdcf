/*
 * Stand-in for avatar.text.drawable.LetterDrawable, a letter-avatar drawable library that is not
 * served: draws the text it is given centred on a plain rectangle of the given colour, with the
 * builder calls the profile screen makes.
 */
package avatar.text.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class LetterDrawable extends Drawable {
    private final String text;
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LetterDrawable(ConfigBuilder config, String text, int color) {
        this.text = config.toUpperCase ? text.toUpperCase() : text;
        shapePaint.setColor(color);
        // The border is a darker shade of the shape's colour.
        borderPaint.setColor(Color.rgb(Color.red(color) * 9 / 10, Color.green(color) * 9 / 10,
                Color.blue(color) * 9 / 10));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(config.borderThickness);
        textPaint.setColor(config.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(config.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, shapePaint);
        if (borderPaint.getStrokeWidth() > 0) {
            float inset = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(bounds.left + inset, bounds.top + inset, bounds.right - inset,
                    bounds.bottom - inset, borderPaint);
        }
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        canvas.drawText(text, bounds.exactCenterX(),
                bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class ConfigBuilder {
        private int textColor = Color.WHITE;
        private boolean bold;
        private boolean toUpperCase;
        private int borderThickness;

        public ConfigBuilder beginConfig() {
            return this;
        }

        public ConfigBuilder textColor(int color) {
            textColor = color;
            return this;
        }

        public ConfigBuilder bold() {
            bold = true;
            return this;
        }

        public ConfigBuilder toUpperCase() {
            toUpperCase = true;
            return this;
        }

        public ConfigBuilder withBorder(int thickness) {
            borderThickness = thickness;
            return this;
        }

        public ConfigBuilder endConfig() {
            return this;
        }

        public LetterDrawable build(String text, int color) {
            return new LetterDrawable(this, text, color);
        }
    }
}
