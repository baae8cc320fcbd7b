// Stand-in for the widget toolkit's default list model (obfuscated name d.a).
package com.a.a.d;

import java.util.Vector;

public class a implements e {
    private final Vector items = new Vector();
    private final Vector listeners = new Vector();
    private int selected;

    public a() { }

    public a(Object[] values) {
        for (int i = 0; i < values.length; i++) items.addElement(values[i]);
    }

    public a(Vector values) {
        for (int i = 0; i < values.size(); i++) items.addElement(values.elementAt(i));
    }

    public void d(Object item) {
        items.addElement(item);
    }

    public Object a(int index) { return items.elementAt(index); }
    public int getSize() { return items.size(); }
    public int getSelectedIndex() { return selected; }

    public void f(int index) {
        selected = index;
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) ((com.a.a.c.f) copy.elementAt(i)).h(index);
    }

    public void a(com.a.a.c.f listener) {
        if (!listeners.contains(listener)) listeners.addElement(listener);
    }

    public void b(com.a.a.c.f listener) {
        listeners.removeElement(listener);
    }
}
