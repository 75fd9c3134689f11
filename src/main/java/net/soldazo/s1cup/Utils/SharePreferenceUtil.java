package net.soldazo.s1cup.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the app's settings in one SharedPreferences file: the light colour, and a list
 * stored as JSON.
 */
public class SharePreferenceUtil {
    private static final String LIGHT_COLOR = "lightcolor";
    private static final String DATA_LIST = "datalist";
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public SharePreferenceUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setlightcolor(int color) {
        sp.edit().putInt(LIGHT_COLOR, color).apply();
    }

    /** White until a colour has been stored. */
    public int getlightcolor() {
        return sp.getInt(LIGHT_COLOR, Color.WHITE);
    }

    public <T> void setDataList(List<T> list) {
        sp.edit().putString(DATA_LIST, gson.toJson(list)).apply();
    }

    /** The stored list, each entry read as clazz; empty while nothing is stored. */
    public <T> List<T> getDataList(Class<T> clazz) {
        String json = sp.getString(DATA_LIST, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
