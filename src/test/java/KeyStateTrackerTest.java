import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

public class KeyStateTrackerTest {

    private KeyStateTracker tracker;

    @BeforeClass
    public static void startPhone() {
        Headless.main(new String[0]);
    }

    @Before
    public void bind() {
        tracker = new KeyStateTracker(new Canvas() {
            protected void paint(Graphics g) {
            }
        });
    }

    private void tap(int key) {
        tracker.keyPressed(key);
    }

    @Test
    public void bindingResetsStateAndSetsSoftKeys() {
        tap(53);
        assertTrue(KeyStateTracker.keyDown);
        bind();
        assertFalse(KeyStateTracker.keyDown);
        assertEquals(113, KeyStateTracker.leftSoftKey);
        assertEquals(111, KeyStateTracker.rightSoftKey);
        tap(-6);
        assertFalse(KeyStateTracker.leftSoftHeld);
    }

    @Test
    public void keysAndGameActionsSetTheirFlags() {
        tap(53);
        assertTrue(KeyStateTracker.fireHeld);
        tap(50);
        assertTrue(KeyStateTracker.upHeld);
        assertFalse(KeyStateTracker.fireHeld);
        tap(56);
        assertTrue(KeyStateTracker.downHeld);
        tap(52);
        assertTrue(KeyStateTracker.leftHeld);
        tap(54);
        assertTrue(KeyStateTracker.rightHeld);
        tap(-3);
        assertTrue(KeyStateTracker.leftHeld);
        tap(-5);
        assertTrue(KeyStateTracker.fireHeld);
        tracker.keyReleased(-5);
        assertFalse(KeyStateTracker.fireHeld);
    }

    @Test
    public void softKeysSetTheirFlags() {
        for (int key : new int[] { 113, 97, 65 }) {
            tap(key);
            assertTrue(KeyStateTracker.leftSoftHeld);
            assertFalse(KeyStateTracker.rightSoftHeld);
        }
        tap(111);
        assertTrue(KeyStateTracker.rightSoftHeld);
        assertFalse(KeyStateTracker.leftSoftHeld);
        tracker.keyReleased(111);
        assertFalse(KeyStateTracker.rightSoftHeld);
    }
}
