// Stand-in for the widget toolkit's transition factory (obfuscated name f.a): returns a plain transition value.
package com.a.a.f;

public class a {
    public static c a(int type, boolean forward, int duration, boolean flag) { return new c(); }
}
