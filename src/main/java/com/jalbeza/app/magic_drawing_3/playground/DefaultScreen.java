package com.jalbeza.app.magic_drawing_3.playground;

import com.badlogic.gdx.graphics.e;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.glutils.c;
import com.badlogic.gdx.graphics.j_2;

import j.c.a.h_2;
import j.c.a.k_2;
import j.c.a.q;

/**
 * Paints into a persistent frame buffer, so every frame adds the sprite on top of what earlier
 * frames drew. show() must run before render(), because frameBuffer and sprite are created there.
 */
public class DefaultScreen extends k_2 implements q {
    private l_2 batch = new l_2();
    private c frameBuffer;
    private com.badlogic.gdx.graphics.g2d.k_2 sprite;

    private boolean isDrawing = false;
    private com.badlogic.gdx.math.l_2 position = new com.badlogic.gdx.math.l_2();

    @Override
    public void render(float delta) {
        e gl = h_2.b.a();

        gl.c(0.0f, 0.0f, 0.0f, 1.0f);
        // clear the color buffer
        gl.J(16384);

        // Only draws into the buffer while the first finger is down; the buffer is still shown
        // every frame, so strokes stay visible after release.
        if (isDrawing) {
            frameBuffer.begin();
            batch.begin();
            // Offsets the touch point by half of sprite.v() and sprite.r(); with a value of 64, a
            // touch at x=100 places the sprite at 68.
            sprite.J(position.b - sprite.v() / 2.0f);
            sprite.K(position.c - sprite.r() / 2.0f);
            sprite.o(batch);
            batch.e();
            frameBuffer.e();
        }

        batch.begin();
        batch.m(frameBuffer.G(), 0, 0,
                h_2.b.getWidth(),
                h_2.b.getHeight(),
                0, 0,
                frameBuffer.G().P(),
                frameBuffer.G().M(),
                false, true);
        batch.e();
    }

    @Override
    public void show() {
        // Each call makes a new buffer and texture sized to the current screen.
        frameBuffer = new c(j_2.c.RGB565, h_2.b.getWidth(), h_2.b.getHeight(), false);
        batch.C(1, 771);
        com.badlogic.gdx.graphics.l_2 texture = new com.badlogic.gdx.graphics.l_2("colors.png");
        sprite = new com.badlogic.gdx.graphics.g2d.k_2(texture);
        h_2.d.c(this);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Flips y so it counts up from the bottom; with height 800, a touch at 100 becomes 700.
        screenY = h_2.b.getHeight() - screenY;
        // Only pointer 0 draws; other fingers fall through to the default handling.
        if (pointer == 0) {
            position.b(screenX, screenY);
            isDrawing = true;
            return true;
        }
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        screenY = h_2.b.getHeight() - screenY;
        if (pointer == 0) {
            position.b(screenX, screenY);
            return true;
        }
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Release needs no y flip, because it only ends the stroke.
        if (pointer == 0) {
            isDrawing = false;
            return true;
        }
        return super.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    public void dispose() {
        batch.dispose();
        frameBuffer.dispose();
        sprite.f().dispose();
    }
}
