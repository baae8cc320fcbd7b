// Stand-in for the widget toolkit's label (obfuscated name t), shown as an lcdui StringItem.
package com.a.a;

public class t extends l {
    String text;

    public t() {
        this("");
    }

    public t(String text) { this.text = text; }
    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
    /** Alignment: no effect on lcdui. */
    public void u(int align) { }
    /** Alignment: no effect on lcdui. */
    public void v(int align) { }
}
