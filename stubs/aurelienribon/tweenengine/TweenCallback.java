// Stand-in for the Universal Tween Engine's TweenCallback (aurelienribon.tweenengine.TweenCallback).
package aurelienribon.tweenengine;

public interface TweenCallback {
    int COMPLETE = 0x08;

    void onEvent(int type, BaseTween<?> source);
}
