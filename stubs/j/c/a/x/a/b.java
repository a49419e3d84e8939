// Stand-in for libGDX's Actor (shrunk name j.c.a.x.a.b): bounds, origin, scale, colour, visibility, touchability and listeners.
package j.c.a.x.a;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;

public class b {
    e parent;
    final ArrayList<d> listeners = new ArrayList<>();
    private float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    private boolean visible = true;
    private i_2 touchable = i_2.enabled;
    private final Color color = new Color(1, 1, 1, 1);

    public void act(float delta) {
    }

    public void draw(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
    }

    /** the top-most actor under (x, y) in this actor's coordinates, or null */
    public b hit(float x, float y) {
        if (touchable != i_2.enabled || !visible) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /** a point in the parent's coordinates to this actor's (position, origin and scale; no rotation is used here) */
    public float[] parentToLocal(float px, float py) {
        return new float[]{(px - x - originX) / scaleX + originX, (py - y - originY) / scaleY + originY};
    }

    public float[] stageToLocal(float sx, float sy) {
        float[] p = parent == null ? new float[]{sx, sy} : parent.stageToLocal(sx, sy);
        return parent == null ? p : parentToLocal(p[0], p[1]);
    }

    public boolean addListener(d listener) {
        return !listeners.contains(listener) && listeners.add(listener);
    }

    public boolean remove() {
        return parent != null && parent.removeActor(this);
    }

    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void setScale(float scale) {
        scaleX = scaleY = scale;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTouchable(i_2 touchable) {
        this.touchable = touchable;
    }

    public i_2 getTouchable() {
        return touchable;
    }

    public void setColor(Color color) {
        this.color.a = color.a;
        this.color.b = color.b;
        this.color.c = color.c;
        this.color.d = color.d;
    }

    public Color getColor() {
        return color;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getTop() {
        return y + height;
    }

    public float getRight() {
        return x + width;
    }

    public float getOriginX() {
        return originX;
    }

    public float getOriginY() {
        return originY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotation() {
        return rotation;
    }
}
