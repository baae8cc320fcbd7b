// Stand-in for the widget toolkit's dimension (obfuscated name e.b): a plain value.
package com.a.a.e;

public class b {
    public int w, h;

    public b(int w, int h) {
        this.w = w;
        this.h = h;
    }
}
