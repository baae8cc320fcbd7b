// Stand-in for the widget toolkit's action event (obfuscated name c.b): carries the pressed command (null for a list's select).
package com.a.a.c;

public class b {
    private final com.a.a.ah cmd;

    public b(com.a.a.ah cmd) { this.cmd = cmd; }
    public com.a.a.ah a() { return cmd; }
}
