package app.bradarel.constants;

import android.content.Context;

/** Writes single values to the app's shared preferences file PREF_NAME. */
public class PreferenceConnector {
    public static final String PREF_NAME = "app.bradarel.preferences";

    public static void writeString(Context context, String key, String value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
