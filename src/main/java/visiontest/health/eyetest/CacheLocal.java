/*
 * Keeps string values in one private SharedPreferences file: VisionTestActivity saves eye scores
 * under "score0" and "score1", and ScoreActivity reads them and then resets them to "0".
 */
package visiontest.health.eyetest;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheLocal {
    private static String PREFS_NAME = "LocalFile.xml";


    public static void CacheSaveWithStr(final String key,
                                        final String Value, final Context context) {
        SharedPreferences setting = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(key, Value);
        editor.commit();
    }


    public static String CacheGetData(String Key, Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // A key that was never saved reads back as the empty string.
        return settings.getString(Key, "");
    }

}
