// Stand-in for the widget toolkit's border (obfuscated name b.c): a plain value, nothing is drawn.
package com.a.a.b;

public class c {
    public static c a(int thickness) { return new c(); }
    public static c a(int thickness, int color) { return new c(); }
}
