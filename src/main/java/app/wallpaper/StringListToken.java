package app.wallpaper;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

//Captures the ArrayList<String> type
public class StringListToken extends TypeToken<ArrayList<String>> {
}
