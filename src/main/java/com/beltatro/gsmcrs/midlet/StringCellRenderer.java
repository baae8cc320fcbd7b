/*
 * Renders plain String list cells as a label; the constructor copies three style values from a
 * fresh e_2's style, and each cell call sets the text and passes the selection flag to p.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.e_2;

final class StringCellRenderer extends com.a.a.t implements com.a.a.d.c {

    public StringCellRenderer(BaseForm form) {
        com.a.a.b.e style = new e_2().a_7();
        a_7().C(style.J());
        a_7().E(style.L());
        a_7().B(style.I());
    }

    public final com.a.a.l a(com.a.a.s list, Object value, int row, boolean selected) {
        setText((String)value);

        if (selected) {
            p(true);
        } else {
            p(false);
        }

        return this;
    }

    /**
     * Returns an empty label with p set to true, as a selected cell gets.
     */
    public final com.a.a.l a() {
        setText("");
        p(true);
        return this;
    }
}
