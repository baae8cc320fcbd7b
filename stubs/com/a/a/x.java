// Stand-in for the widget toolkit's text field (obfuscated name x), shown as an lcdui TextField; user edits come back with its data-changed listeners.
package com.a.a;

import java.util.Vector;

public class x extends p {
    int constraint;
    final Vector listeners = new Vector();

    public x() {
        super("");
    }

    /** Input constraint (0 any, 2 numeric, 65536 password); the stand-in keeps only "password" on lcdui. */
    public void p(int constraint) { this.constraint = constraint; }
    public void setInputMode(String mode) { }
    /** Maximum size: not applied (the lcdui field holds at least 32 characters). */
    public void q(int size) { }
    /** Cursor position: no effect on lcdui. */
    public void x(int position) { }

    public void c(com.a.a.c.a listener) {
        listeners.addElement(listener);
    }
}
