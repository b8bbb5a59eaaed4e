/*
 * Checks, on the emulator's headless phone, that presses and releases passed to KeyStateTracker
 * set its static held flags and key mask as expected. Before each test a new tracker is bound to a
 * fresh empty canvas. Because the checked fields are static, that rebinding is what clears state
 * left by the previous test. Presses are sent without releases unless a test releases a key
 * itself.
 */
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
        // Starts the headless emulator once for the class, before any canvas is built in bind.
        Headless.main(new String[0]);
    }

    @Before
    public void bind() {
        tracker = new KeyStateTracker(new Canvas() {
            protected void paint(Graphics g) {
            }
        });
    }

    /**
     * Sends only a press, never a release.
     */
    private void tap(int key) {
        tracker.keyPressed(key);
    }

    @Test
    public void bindingResetsStateAndSetsSoftKeys() {
        tap(53);
        assertTrue(KeyStateTracker.keyDown);
        // Rebinding mid-test is expected to clear keyDown set by the tap above and to set the soft
        // keys to 113 and 111, so -6 no longer counts as the left soft key.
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
        // A new press is expected to replace the one before it: fire reads false once 50 is
        // pressed, though 53 was never released.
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
        // Each of these three codes must act as the left soft key while the right one stays off.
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

    private void assertMask(int expected) {
        assertEquals(expected, KeyStateTracker.keyMask);
    }

    @Test
    public void directionMask() {
        // The mask is compared as a whole number: 57 alone gives 96, 49 alone gives 6, and 50
        // followed by -4 gives 34.
        tap(57);
        assertMask(96);
        tap(49);
        assertMask(6);
        tracker.keyReleased(49);
        assertMask(0);
        tap(50);
        tap(-4);
        assertMask(34);
        tap(57);
        // Binding right after a press must bring the mask back to 0.
        bind();
        assertMask(0);
    }

    @Test
    public void fireAndSoftKeyBits() {
        tap(53);
        tap(-5);
        assertMask(256);
        // After 53 and -5 are both pressed the mask is 256, and releasing 53 alone is expected to
        // drop it to 0.
        tracker.keyReleased(53);
        assertMask(0);
        tap(113);
        assertMask(512);
        tracker.keyReleased(113);
        assertMask(0);
        tap(111);
        assertMask(1024);
        tracker.keyReleased(111);
        assertMask(0);
    }
}
