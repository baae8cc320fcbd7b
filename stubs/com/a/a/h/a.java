// Stand-in for the widget toolkit's border layout (obfuscated name h.a): a plain value, lcdui lays out.
package com.a.a.h;

public class a {
}
