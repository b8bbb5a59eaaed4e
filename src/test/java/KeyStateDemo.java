/*
 * Shows a canvas that passes each key press and release to a KeyStateTracker bound to that canvas,
 * then asks for a repaint, so every key event is followed by a fresh paint. The values painted are
 * read from static fields of KeyStateTracker, not from the tracker instance, so they reflect
 * whatever state that class holds.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

// Example MIDlet: a game canvas that feeds its keys to a KeyStateTracker and paints the held flags and the mask.
public class KeyStateDemo extends MIDlet {

    protected void startApp() {
        Display.getDisplay(this).setCurrent(new Canvas() {
            // The tracker is built with this canvas as its argument, inside the anonymous class,
            // so it is bound to the very canvas that receives the key events.
            private final KeyStateTracker tracker = new KeyStateTracker(this);

            protected void keyPressed(int key) {
                tracker.keyPressed(key);
                repaint();
            }

            protected void keyReleased(int key) {
                tracker.keyReleased(key);
                repaint();
            }

            protected void paint(Graphics g) {
                // Lines are drawn top-down 16 pixels apart from y=2, so the eighth line, the mask,
                // starts at 2 + 7 × 16 = 114.
                String[] lines = {
                    "up " + KeyStateTracker.upHeld, "down " + KeyStateTracker.downHeld,
                    "left " + KeyStateTracker.leftHeld, "right " + KeyStateTracker.rightHeld,
                    "fire " + KeyStateTracker.fireHeld, "left soft " + KeyStateTracker.leftSoftHeld,
                    "right soft " + KeyStateTracker.rightSoftHeld, "mask " + KeyStateTracker.keyMask };
                // Filling the whole canvas white first stops text from an earlier paint from
                // showing through the new one.
                g.setColor(0xFFFFFF);
                g.fillRect(0, 0, getWidth(), getHeight());
                g.setColor(0);
                for (int i = 0; i < lines.length; i++) {
                    g.drawString(lines[i], 2, 2 + i * 16, Graphics.TOP | Graphics.LEFT);
                }
            }
        });
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
