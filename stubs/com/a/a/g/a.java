// Stand-in for the widget toolkit's resources (obfuscated name g.a): reads UTF-8 "key=value" lines (# comments, blank lines skipped, "\n" = newline).
package com.a.a.g;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class a {
    private final Hashtable pairs = new Hashtable();

    public static a a_3(InputStream in) throws IOException {
        a res = new a();
        InputStreamReader r = new InputStreamReader(in, "UTF-8");
        StringBuffer line = new StringBuffer();
        int ch;
        while ((ch = r.read()) != -1) {
            if (ch == '\n') {
                res.add(line.toString());
                line.setLength(0);
            } else if (ch != '\r' && ch != 0xFEFF) {
                line.append((char) ch);
            }
        }
        res.add(line.toString());
        return res;
    }

    private void add(String line) {
        int eq = line.indexOf('=');
        if (line.trim().length() == 0 || line.startsWith("#") || eq < 0) return;
        StringBuffer v = new StringBuffer();
        for (int i = eq + 1; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '\\' && i + 1 < line.length() && line.charAt(i + 1) == 'n') {
                v.append('\n');
                i++;
            } else {
                v.append(c);
            }
        }
        pairs.put(line.substring(0, eq).trim(), v.toString());
    }

    /** The strings of the bundle (the stand-in keeps one bundle and one locale per file). */
    public Hashtable a(String name, String locale) { return pairs; }
    /** The theme named themeName (the stand-in keeps one theme per file). */
    public Hashtable a(String themeName) { return pairs; }
}
