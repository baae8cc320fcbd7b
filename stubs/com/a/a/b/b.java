// Stand-in for the widget toolkit's UI manager (obfuscated name b.b): keeps styles and theme as plain values.
package com.a.a.b;

import java.util.Hashtable;

public class b {
    private static b instance;
    private final Hashtable styles = new Hashtable();
    private Hashtable theme = new Hashtable();

    public static b a() {
        if (instance == null) instance = new b();
        return instance;
    }

    public e a(String id) {
        e s = (e) styles.get(id);
        return s != null ? s : new e();
    }

    public void a(String id, e style) {
        styles.put(id, style);
    }

    public void a(Hashtable theme) { this.theme = theme; }
    /** The look and feel; in this stand-in the manager itself. */
    public b a_3() { return this; }
    /** Soft-button order of the look and feel: no effect on lcdui. */
    public void g(boolean reverse) { }
}
