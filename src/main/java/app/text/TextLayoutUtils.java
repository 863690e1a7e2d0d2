/*
 * Creates a PrecomputedText.Params.Builder for a TextPaint. PrecomputedText needs API 28.
 */
package app.text;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextLayoutUtils {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}
