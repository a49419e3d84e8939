// Stand-in for libGDX's Touchable (shrunk name j.c.a.x.a.i_2).
package j.c.a.x.a;

public enum i_2 {
    enabled, disabled, childrenOnly
}
