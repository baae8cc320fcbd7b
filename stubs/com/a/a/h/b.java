// Stand-in for the widget toolkit's box layout (obfuscated name h.b): a plain value, lcdui lays out.
package com.a.a.h;

public class b {
    public final int axis;

    public b(int axis) { this.axis = axis; }
}
