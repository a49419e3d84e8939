package com.jalbeza.app.magic_drawing_3.camera;

import com.badlogic.gdx.graphics.i_2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.l_2;
import com.jalbeza.app.magic_drawing_3.ConstGDX;

import j.c.a.h_2;

public class OrthoCamera extends i_2 implements ConstGDX {
    VirtualViewport virtualViewport;
    Vector3 tmp = new Vector3();
    l_2 origin = new l_2();
    l_2 pos = new l_2();


    public OrthoCamera() {
        // The default virtual size is portrait, 720 by 1280.
        this(new VirtualViewport(720, 1280));
    }

    public OrthoCamera(VirtualViewport virtualViewport) {
        this(virtualViewport, 0.0f, 0.0f);
    }


    public OrthoCamera(VirtualViewport virtualViewport, float x, float y) {
        super();
        this.virtualViewport = virtualViewport;
        origin.b(x, y);
    }

    public l_2 getPos() {
        return pos;
    }

    public void resize() {
        // Taller-than-wide screens get the portrait size; square or wider screens get landscape.
        if (h_2.b.getHeight() > h_2.b.getWidth()) {

            setVirtualViewport(new VirtualViewport(720, 1280));

        } else {

            setVirtualViewport(new VirtualViewport(1280,720));
        }

        // Must follow the setter, or the new virtual size has no effect on the viewport.
        updateViewport();
    }

    public void setPosition(float x, float y) {
        // The origin fraction of the viewport is subtracted. With the default origin (0,0),
        // position equals (x, y), while pos always keeps the unadjusted point.
        float left = x - (origin.b * viewportWidth);
        float bottom = y - (origin.c * viewportHeight);
        position.q(left, bottom, 0);
        pos.b(x, y);
    }

    public void setVirtualViewport(VirtualViewport virtualViewport) {
        this.virtualViewport = virtualViewport;
    }


    /**
     * A fresh vector is used, so tmp is left alone, and each call returns a new object.
     */
    public l_2 unprojectCoordinates(float screenX, float screenY) {
        Vector3 vec3 = new Vector3(screenX, screenY, 0.0f);
        unproject(vec3);
        return new l_2(vec3.b, vec3.c);

    }

    @Override
    public void update() {
        // The frustum is centred on position and shifted by origin times the virtual size, e.g.
        // zoom 1, width 720 and origin 0 give left -360 and right 360.
        float left = zoom * -viewportWidth / 2.0f + (virtualViewport.getVirtualWidth() * origin.b);
        float right = zoom * viewportWidth / 2.0f + (virtualViewport.getVirtualWidth() * origin.b);
        float bottom = zoom * -viewportHeight / 2.0f + (virtualViewport.getVirtualHeight() * origin.c);
        float top = zoom * viewportHeight / 2.0f + (virtualViewport.getVirtualHeight() * origin.c);
        // Absolute values keep the clip distances positive even if near or far are negative.
        projection.p(left, right, bottom, top, Math.abs(near), Math.abs(far));

        // Order matters: combined needs the new view, and the inverse and frustum need combined.
        view.o(position, tmp.r(position).b(direction), up);
        combined.j(projection);
        Matrix4.mul(combined.b, view.b);
        invProjectionView.j(combined);
        Matrix4.inv(invProjectionView.b);
        frustum.a(invProjectionView);


    }

    public void updateViewport() {
        setToOrtho(false, virtualViewport.getWidth(), virtualViewport.getHeight());

    }


}
