package com.kding.spider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A fetched config document: its text and its entries, one "key: value" (or "key=value") a line.
 */
public class SpiderDoc {

    public final String text;
    public final Map<String, String> entries = new LinkedHashMap<>();

    public SpiderDoc(String text) {
        this.text = text;
        for (String line : text.split("\n")) {
            String l = line.trim();
            int i = firstOf(l, ':', '=');
            // "http://" holds a ':' too: a key is the part before the first separator, and has no '/'
            if (i > 0 && l.substring(0, i).indexOf('/') < 0) {
                entries.put(l.substring(0, i).trim(), l.substring(i + 1).trim());
            }
        }
    }

    private static int firstOf(String s, char a, char b) {
        int i = s.indexOf(a);
        int j = s.indexOf(b);
        return i < 0 ? j : j < 0 ? i : Math.min(i, j);
    }

    /** The value of key, or null. */
    public String get(String key) {
        return entries.get(key);
    }
}
