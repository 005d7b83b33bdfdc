package app.wallpaper;

import java.util.ArrayList;

//Captures the ArrayList<String> type
public class StringListToken extends b.e.c.b0.a_2<ArrayList<String>> {
}
