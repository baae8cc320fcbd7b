// Stand-in for the widget toolkit's component base (obfuscated name l): plain values; the form shows it with MIDP lcdui.
package com.a.a;

public class l {
    boolean visible = true;
    boolean enabled = true;
    private com.a.a.b.e style;

    public com.a.a.b.e a_7() {
        if (style == null) style = new com.a.a.b.e();
        return style;
    }

    public void setVisible(boolean visible) { this.visible = visible; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    /** Focus (highlight) state: no effect on lcdui. */
    public void p(boolean focused) { }
    /** Focusable: no effect on lcdui. */
    public void n(boolean focusable) { }
    /** Preferred size: no effect on lcdui. */
    public void a(com.a.a.e.b size) { }
    public void repaint() { }
}
