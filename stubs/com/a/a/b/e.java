// Stand-in for the widget toolkit's style (obfuscated name b.e): plain values, lcdui draws with its own look.
package com.a.a.b;

public class e {
    private int bg, fg, selBg, selFg, transparency;
    private c border;

    public void B(int v) { bg = v; }
    public void C(int v) { fg = v; }
    public void D(int v) { selBg = v; }
    public void E(int v) { selFg = v; }
    public void F(int v) { transparency = v; }
    public int I() { return bg; }
    public int J() { return fg; }
    public int L() { return selFg; }
    public void c(c border) { this.border = border; }
}
