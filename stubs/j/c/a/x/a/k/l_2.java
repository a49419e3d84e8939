// Stand-in for libGDX's TextureRegionDrawable (shrunk name j.c.a.x.a.k.l_2): holds its region.
package j.c.a.x.a.k;

public class l_2 {
    private final com.badlogic.gdx.graphics.g2d.n_2 region;

    public l_2(com.badlogic.gdx.graphics.g2d.n_2 region) {
        this.region = region;
    }
}
