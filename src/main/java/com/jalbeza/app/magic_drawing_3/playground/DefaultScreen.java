/*
 * Paints a texture into an offscreen frame buffer wherever the first pointer touches or drags,
 * then shows that buffer stretched over the whole screen each frame. show() creates the frame
 * buffer and sprite, sets the batch blend function and registers this screen as the input
 * processor, so it must run before render(), which reads frameBuffer on every frame. The touch
 * handlers store a y-flipped position and the isDrawing flag, and render() stamps the sprite
 * centred on that position while the flag holds. Strokes therefore build up in the buffer across
 * frames.
 */
package com.jalbeza.app.magic_drawing_3.playground;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;

public class DefaultScreen extends InputAdapter implements Screen {
    private SpriteBatch batch = new SpriteBatch();
    private FrameBuffer frameBuffer;
    private Sprite sprite;

    private boolean isDrawing = false;
    private Vector2 position = new Vector2();

    @Override
    public void render(float delta) {
        GL20 gl = Gdx.graphics.getGL20();

        gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // clear the color buffer
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (isDrawing) {
            // The sprite is drawn between the frame buffer's begin and end, so the stamp stays in
            // its color texture instead of being wiped by the screen clear above.
            frameBuffer.begin();
            batch.begin();
            // Offsets the touch point by half of sprite.getWidth() and sprite.getHeight(); with a value of 64, a
            // touch at x=100 places the sprite at 68.
            sprite.setX(position.x - sprite.getWidth() / 2.0f);
            sprite.setY(position.y - sprite.getHeight() / 2.0f);
            sprite.draw(batch);
            batch.end();
            frameBuffer.end();
        }

        batch.begin();
        // The full buffer texture is stretched to the current screen size, and flipY is true so
        // its contents show the same way up as the touches that placed them.
        batch.draw(frameBuffer.getColorBufferTexture(), 0, 0,
                Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight(),
                0, 0,
                frameBuffer.getColorBufferTexture().getWidth(),
                frameBuffer.getColorBufferTexture().getHeight(),
                false, true);
        batch.end();
    }

    @Override
    public void show() {
        // The buffer is sized to the screen once, here; resize() leaves it as is. RGB565 has no
        // alpha channel.
        frameBuffer = new FrameBuffer(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
        batch.setBlendFunction(1, 771);
        Texture texture = new Texture("colors.png");
        sprite = new Sprite(texture);
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Input y grows downward from the top, so subtracting it from the height gives the
        // bottom-up y used for drawing: with height 800, screenY 100 becomes 700.
        screenY = Gdx.graphics.getHeight() - screenY;
        // Only the first pointer paints; any other pointer falls through to the InputAdapter
        // default.
        if (pointer == 0) {
            position.set(screenX, screenY);
            isDrawing = true;
            return true;
        }
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        screenY = Gdx.graphics.getHeight() - screenY;
        if (pointer == 0) {
            position.set(screenX, screenY);
            return true;
        }
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Lifting the first pointer stops the stamping; the last position stays stored but is not
        // drawn until the next touchDown.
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

    /**
     * frameBuffer and sprite are only created in show(), so this must run after show().
     */
    public void dispose() {
        batch.dispose();
        frameBuffer.dispose();
        sprite.getTexture().dispose();
    }
}
