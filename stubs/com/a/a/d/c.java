// Stand-in for the widget toolkit's list cell renderer (obfuscated name d.c); the stand-in takes the text of the returned label.
package com.a.a.d;

public interface c {
    com.a.a.l a(com.a.a.s list, Object value, int index, boolean selected);

    com.a.a.l a();
}
