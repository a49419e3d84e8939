// Stand-in for the Universal Tween Engine's TweenCallback (unnamed by the app; named i.a.f by team rule).
package i.a;

public interface f {
    void onEvent(int type, a source);
}
