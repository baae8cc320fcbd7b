// Stand-in for the widget toolkit's command (obfuscated name ah): a name and an id; its own action does nothing unless overridden.
package com.a.a;

public class ah implements com.a.a.c.c {
    private final String name;
    private final int id;

    public ah(String name) {
        this(name, 0);
    }

    public ah(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public short H() { return (short) id; }
    public String h() { return name; }
    public void a(com.a.a.c.b event) { }
    public String toString() { return name; }
}
