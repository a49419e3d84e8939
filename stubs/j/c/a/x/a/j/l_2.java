// Stand-in for libGDX's Skin (shrunk name j.c.a.x.a.j.l_2): an empty holder.
package j.c.a.x.a.j;

public class l_2 {
}
