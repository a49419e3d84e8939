/*
 * An OrthographicCamera whose projection is fitted to a virtual portrait or landscape resolution
 * and shifted by an origin given as a fraction of that size. resize picks the resolution from the
 * screen orientation and calls updateViewport. Its setToOrtho applies the aspect-fitted size and
 * recomputes the matrices through the overridden update.
 */
package com.jalbeza.app.magic_drawing_3.camera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.app.magic_drawing_3.ConstGDX;

import com.badlogic.gdx.Gdx;

public class OrthoCamera extends OrthographicCamera implements ConstGDX {
    VirtualViewport virtualViewport;
    Vector3 tmp = new Vector3();
    Vector2 origin = new Vector2();
    Vector2 pos = new Vector2();


    public OrthoCamera() {
        // Defaults to a 720 by 1280 portrait resolution with origin (0, 0).
        this(new VirtualViewport(720, 1280));
    }

    public OrthoCamera(VirtualViewport virtualViewport) {
        this(virtualViewport, 0.0f, 0.0f);
    }


    public OrthoCamera(VirtualViewport virtualViewport, float x, float y) {
        super();
        this.virtualViewport = virtualViewport;
        origin.set(x, y);
    }

    public Vector2 getPos() {
        return pos;
    }

    public void resize() {
        if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {

            setVirtualViewport(new VirtualViewport(720, 1280));

        } else {

            setVirtualViewport(new VirtualViewport(1280,720));
        }

        updateViewport();
    }

    public void setPosition(float x, float y) {
        // The origin times the viewport size is subtracted, so with origin (0, 0) the camera
        // position is exactly (x, y). pos keeps the unadjusted point for getPos.
        float left = x - (origin.x * viewportWidth);
        float bottom = y - (origin.y * viewportHeight);
        position.set(left, bottom, 0);
        pos.set(x, y);
    }

    public void setVirtualViewport(VirtualViewport virtualViewport) {
        this.virtualViewport = virtualViewport;
    }


    public Vector2 unprojectCoordinates(float screenX, float screenY) {
        Vector3 vec3 = new Vector3(screenX, screenY, 0.0f);
        unproject(vec3);
        return new Vector2(vec3.x, vec3.y);

    }

    @Override
    public void update() {
        // With zoom 1, a 720 by 1280 viewport and origin (0, 0), the bounds run from -360 to 360
        // and from -640 to 640 around the camera position. A nonzero origin moves them by that
        // fraction of the virtual size.
        float left = zoom * -viewportWidth / 2.0f + (virtualViewport.getVirtualWidth() * origin.x);
        float right = zoom * viewportWidth / 2.0f + (virtualViewport.getVirtualWidth() * origin.x);
        float bottom = zoom * -viewportHeight / 2.0f + (virtualViewport.getVirtualHeight() * origin.y);
        float top = zoom * viewportHeight / 2.0f + (virtualViewport.getVirtualHeight() * origin.y);
        projection.setToOrtho(left, right, bottom, top, Math.abs(near), Math.abs(far));

        view.setToLookAt(position, tmp.set(position).add(direction), up);
        combined.set(projection);
        Matrix4.mul(combined.val, view.val);
        invProjectionView.set(combined);
        Matrix4.inv(invProjectionView.val);
        frustum.update(invProjectionView);


    }

    public void updateViewport() {
        setToOrtho(false, virtualViewport.getWidth(), virtualViewport.getHeight());

    }


}
