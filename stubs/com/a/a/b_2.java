// Stand-in for the widget toolkit's container (obfuscated name b_2): holds components in order; lcdui shows them flattened.
package com.a.a;

import java.util.Vector;

public class b_2 extends l {
    final Vector children = new Vector();
    l center;

    public b_2() { }
    public b_2(com.a.a.h.b layout) { }
    public void a(com.a.a.h.a layout) { }
    public void a(com.a.a.h.b layout) { }

    public void a(l component) {
        children.addElement(component);
    }

    public void a(String constraint, l component) {
        children.addElement(component);
        if ("Center".equals(constraint)) center = component;
    }

    public l a(int index) { return (l) children.elementAt(index); }
    public int getComponentCount() { return children.size(); }
}
