// Stand-in for the widget toolkit's check box (obfuscated name ag), shown as a one-entry MULTIPLE lcdui ChoiceGroup.
package com.a.a;

public class ag extends t {
    boolean checked;

    public ag() {
        this("");
    }

    public ag(String text) {
        super(text);
    }

    public void G(boolean checked) { this.checked = checked; }
    public boolean af() { return checked; }
}
