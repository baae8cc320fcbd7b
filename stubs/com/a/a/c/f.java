// Stand-in for the widget toolkit's selection listener (obfuscated name c.f): told the new selected index of a list model.
package com.a.a.c;

public interface f {
    void h(int selectedIndex);
}
