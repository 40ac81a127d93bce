/*
 * Parsed from a layout's JSON. apply renders it into a TextView, scaled from layout units to
 * pixels, and remembers that view, which is transient and so lost on serialization.
 */
package cam.zcamera.beauty.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An editable text of a layout: where it stands and how it looks, in the layout's units.
 */
public class TextStyle implements Serializable {

    public String text;
    public String defaultText;
    public float x, y, size;
    public String color;
    public String font;
    public transient TextView textView;

    public TextStyle(JSONObject json) {
        // optString gives an empty defaultText when it is absent; color defaults to white and font
        // to null.
        defaultText = json.optString("defaultText");
        x = (float) json.optDouble("x");
        y = (float) json.optDouble("y");
        size = (float) json.optDouble("size");
        color = json.optString("color", "#FFFFFF");
        font = json.optString("font", null);
    }

    /**
     * Shows this text in textView at the given scale; a tap on it goes to listener.
     */
    public void apply(TextView textView, Context context, float scale, View.OnClickListener listener) {
        this.textView = textView;
        // text stays null until something sets it, so the default shows first.
        textView.setText(text != null ? text : defaultText);
        textView.setTextColor(Color.parseColor(color));
        // Size, x and y share one scale: size 40 at scale 1.5 becomes 60 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * scale);
        if (font != null) {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        }
        textView.setX(x * scale);
        textView.setY(y * scale);
        textView.setOnClickListener(listener);
    }
}
