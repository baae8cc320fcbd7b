// Stand-in for the widget toolkit's text area (obfuscated name p), shown as an lcdui StringItem.
package com.a.a;

public class p extends l {
    String text;

    public p(String text) { this.text = text; }
    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
    /** Editable: no effect (the stand-in shows a text area as text). */
    public void r(boolean editable) { }
    /** Rows: no effect on lcdui. */
    public void r(int rows) { }
}
