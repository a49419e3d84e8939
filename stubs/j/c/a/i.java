// Stand-in for libGDX's Graphics (unnamed by the app; named j.c.a.i by team rule).
package j.c.a;

public interface i {
    int getWidth();

    int getHeight();

    /** delta time of the current frame in seconds */
    float e();

    /** back buffer width */
    int c();

    /** back buffer height */
    int f();

    /** GL20 */
    com.badlogic.gdx.graphics.e a();
}
