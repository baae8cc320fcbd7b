// Stand-in for the widget toolkit's combo box (obfuscated name e_2), shown as a POPUP lcdui ChoiceGroup.
package com.a.a;

public class e_2 extends s {
    /** Adds a selection listener; it follows the combo box to any model set later. */
    public void a(com.a.a.c.f listener) {
        selectionListeners.addElement(listener);
        if (model != null) model.a(listener);
    }
}
