// Stand-in for the widget toolkit's screen transition (obfuscated name f.c): a plain value, nothing is animated.
package com.a.a.f;

public class c {
}
