// Stand-in for the widget toolkit's list (obfuscated name s): a model, a cell renderer and action listeners; shown as an lcdui List or EXCLUSIVE ChoiceGroup.
package com.a.a;

import java.util.Vector;

public class s extends l {
    com.a.a.d.e model = new com.a.a.d.a();
    com.a.a.d.c renderer;
    boolean[] off = new boolean[0]; // rows whose label was rendered disabled
    final Vector actionListeners = new Vector();
    final Vector selectionListeners = new Vector();

    public void a(com.a.a.d.e model) {
        for (int i = 0; i < selectionListeners.size(); i++) {
            com.a.a.c.f f = (com.a.a.c.f) selectionListeners.elementAt(i);
            if (this.model != null) this.model.b(f);
            if (model != null) model.a(f);
        }
        this.model = model;
    }

    public com.a.a.d.e a() { return model; }
    public void a(com.a.a.d.c renderer) { this.renderer = renderer; }

    public void a(com.a.a.c.c listener) {
        actionListeners.addElement(listener);
    }

    public int getSelectedIndex() { return model == null ? -1 : model.getSelectedIndex(); }

    /** Sets the model's selected index (its selection listeners are told). */
    public void f(int index) {
        model.f(index);
    }

    /** Scrolling option: no effect on lcdui. */
    public void k(boolean flag) { }
    /** Fixed-selection option: no effect on lcdui. */
    public void o(int mode) { }
}
