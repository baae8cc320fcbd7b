// Stand-in for the widget toolkit's action listener (obfuscated name c.c).
package com.a.a.c;

public interface c {
    void a(com.a.a.c.b event);
}
