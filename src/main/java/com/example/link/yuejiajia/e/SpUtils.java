/*
 * Reads and writes the app's settings in one private SharedPreferences file. put picks the setter
 * from the value's runtime type and writes with apply, and the getters return fixed defaults for
 * missing keys.
 */
package com.example.link.yuejiajia.e;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (user_id, flats_id, flats_name, room, token ...).
 */
public class SpUtils {

    private static final String NAME = "yuejiajia";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Integers are stored as ints, anything else as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // A Long or Boolean also lands here as text, so it must be read back with getString; a
            // null value clears the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, while reads in this process see the new value at
        // once.
        editor.apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string.
        return sp(context).getString(key, "");
    }

    /**
     * -1 when nothing is stored under the key.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, -1);
    }
}
