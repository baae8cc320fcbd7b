// Stand-in for the widget toolkit's list model (obfuscated name d.e).
package com.a.a.d;

public interface e {
    Object a(int index);

    int getSize();

    int getSelectedIndex();

    /** Sets the selected index and tells the selection listeners. */
    void f(int index);

    void a(com.a.a.c.f listener);

    void b(com.a.a.c.f listener);
}
