package com.solritia.anonymnetwork.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of the static default typefaces (MONOSPACE, SERIF, SANS_SERIF) with a font from
 * the assets. Where the platform does not allow it, the default font is kept.
 */
public final class FontsOverride {

    /**
     * staticTypefaceFieldName must be the exact name of a static Typeface field. Only typefaces
     * looked up after this call see the new font.
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, regular);
        } catch (Exception e) {
            Log.i("FontsOverride", staticTypefaceFieldName + " not replaced: " + e);
        }
    }
}
