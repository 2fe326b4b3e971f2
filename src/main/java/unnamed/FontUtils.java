/*
 * Swaps one of Typeface's static default faces for a font loaded from the app's assets, using
 * reflection on the named static field. The font is loaded first, then the field is found, made
 * accessible and overwritten with a null receiver because it is static.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default faces (for example "SERIF") with a font from the
 * assets, so that views asking for that family draw with the app's font.
 */
public class FontUtils {

    public static void overrideFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Typeface customFont = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            // getDeclaredField throws if no field has this exact name, so a misspelled family
            // leaves every face unchanged.
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            // A null receiver is required for a static field; later lookups of that face return
            // the asset font.
            field.set(null, customFont);
        } catch (Exception e) {
            // Every failure is only logged, including a missing asset, so callers always continue
            // with the platform fonts in place.
            Log.e("FontUtils", "Can not set " + staticTypefaceFieldName + " to " + fontAssetName, e);
        }
    }
}
