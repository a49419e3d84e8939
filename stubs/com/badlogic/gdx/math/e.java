// Stand-in for libGDX's Frustum (unnamed by the app; the camera's frustum field): no culling, update does nothing.
package com.badlogic.gdx.math;

public class e {
    /** update(inverseProjectionView) */
    public void a(Matrix4 inverseProjectionView) {
    }
}
