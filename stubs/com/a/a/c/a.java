// Stand-in for the widget toolkit's data-changed listener (obfuscated name c.a): told (old length, new length) when the user edits a text field.
package com.a.a.c;

public interface a {
    void a(int oldLength, int newLength);
}
