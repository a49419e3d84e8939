// Stand-in for libGDX's TextField (shrunk name j.c.a.x.a.j.s): an actor holding text, message text and a length limit; a touch gives it
// the stage's keyboard focus, and typed characters are appended (backspace removes the last one).
package j.c.a.x.a.j;

import com.badlogic.gdx.graphics.Color;

public class s extends j.c.a.x.a.b {
    /** TextFieldStyle */
    public static class h_2 {
        public com.badlogic.gdx.graphics.g2d.b a;
        public Color b;
        public j.c.a.x.a.k.l_2 e;
    }

    String text, messageText;
    int maxLength;
    final h_2 style;

    public s(String text, h_2 style) {
        this.text = text;
        this.style = style;
        addListener(event -> {
            if (event.type == j.c.a.x.a.f.Type.touchDown) event.stage.setKeyboardFocus(this);
            else if (event.type != j.c.a.x.a.f.Type.keyTyped || event.target != this) return false;
            else if (event.character == '\b') this.text = o().isEmpty() ? o() : o().substring(0, o().length() - 1);
            else if (!Character.isISOControl(event.character) && (maxLength <= 0 || o().length() < maxLength)) this.text += event.character;
            return true;
        });
    }

    /** setMessageText */
    public void A(String messageText) {
        this.messageText = messageText;
    }

    /** setMaxLength */
    public void z(int maxLength) {
        this.maxLength = maxLength;
    }

    /** getText */
    public String o() {
        return text;
    }
}
