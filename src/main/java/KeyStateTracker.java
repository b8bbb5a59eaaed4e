/*
 * Turns key press and release events from a Canvas into a bit mask of held directions, fire and
 * soft keys, plus one boolean per control. keyPressed and keyReleased each look up the key's game
 * action through the canvas, update keyMask, then refresh the booleans through updateKeyFlags. All
 * state but the canvas is static, so it is shared across instances.
 */
import javax.microedition.lcdui.Canvas;

public final class KeyStateTracker {

    private Canvas canvas;

    /**
     * 9999 matches none of the actions 1, 2, 5, 6 or 8 tested below, so a key with that value
     * never counts as a direction or fire.
     */
    private static int gameAction;

    // direction bits: 2 up, 4 left, 32 right, 64 down; 256 fire, 512 left soft, 1024 right soft
    static int keyMask;

    static boolean keyDown;
    private static int lastKey;
    static int leftSoftKey, rightSoftKey;

    static boolean leftSoftHeld;
	static boolean rightSoftHeld;
    static boolean fireHeld;
    static boolean leftHeld;
    static boolean rightHeld;
    static boolean upHeld;
    static boolean downHeld;

    /**
     * Resets the shared static state, so a second tracker clears keys already held.
     */
    KeyStateTracker(Canvas canvas) {
        this.canvas = canvas;

        gameAction = 9999;
        keyMask = 0;
        keyDown = false;
        lastKey = 0;
        leftSoftKey = -6;
        rightSoftKey = -7;
    	
        // These codes overwrite the -6 and -7 defaults, so the soft keys match only key codes
        // 113 and 111.
        leftSoftKey = 113;
        rightSoftKey = 111;
        
    }

    /**
     * Sets flags from the single given key only, so a press clears the other keys' flags, and with
     * keyDown false every flag ends false.
     */
    private static void updateKeyFlags(int key) {

        leftSoftHeld    = keyDown && ((leftSoftKey == key) || (key == 97) || (key == 65));
        rightSoftHeld   = keyDown && (rightSoftKey == key);
        fireHeld        = keyDown && ((key == 53) || (gameAction == 8));
        leftHeld        = keyDown && ((key == 52) || (gameAction == 2));
        rightHeld       = keyDown && ((key == 54) || (gameAction == 5));
        upHeld          = keyDown && ((key == 50) || (gameAction == 1));
        downHeld        = keyDown && ((key == 56) || (gameAction == 6));

    }

    public final void keyPressed(int key) {

        keyDown = true;


        lastKey = key;
        gameAction = 9999;
        // Soft keys skip getGameAction and keep gameAction at 9999, so their codes cannot also
        // match a direction.
        if ((lastKey != leftSoftKey) && (lastKey != rightSoftKey)) {
        	gameAction = canvas.getGameAction(lastKey);
        }
        updateKeyFlags(key);

        

        // diagonals
        if (key == 57) { // 9
            keyMask |= 32;
            keyMask |= 64;
            keyMask &= (~(2|4));
        } else if (key == 51) { // 3
            keyMask |= 2;
            keyMask |= 32;
            keyMask &= (~(4|64));
        } else if (key == 55) { // 7
            keyMask |= 64;
            keyMask |= 4;
            keyMask &= (~(32|2));
        } else if (key == 49) { // 1
            keyMask |= 2;
            keyMask |= 4;
            keyMask &= (~(32|64));
        } else if ((key == 56) || (gameAction == 6)) { // 8 or down
            keyMask |= 64;
        } else if ((key == 50) || (gameAction == 1)) { // 2 or up
            keyMask |= 2;
        } else if ((key == 52) || (gameAction == 2)) { // 4 or left
            keyMask |= 4;
            keyMask &= ~32;
        } else if ((key == 54) || (gameAction == 5)) { // 6 or right
            keyMask |= 32;
            keyMask &= ~4;
        } else if ((key == 53) || (gameAction == 8)) { // 5 or fire
            keyMask |= 256;
        } else if (key == leftSoftKey) { // left softkey
        	keyMask |= 512;
        } else if (key == rightSoftKey) { // right softkey
        	keyMask |= 1024;
        }
    }

    /**
     * Clears the bits this key set; releasing a diagonal clears both of its directions.
     */
    public final void keyReleased(int key) {
        gameAction = 9999;
        if ((leftSoftKey != key) && (rightSoftKey != key)) {
        	gameAction = canvas.getGameAction(key);
        }


        if (key == 57) { // 9
            keyMask &= (~64);
            keyMask &= (~32);
        } else if (key == 51) { // 3
            keyMask &= (~2);
            keyMask &= (~32);
        } else if (key == 55) { // 7
            keyMask &= (~64);
            keyMask &= (~4);
        } else if (key == 49) { // 1
            keyMask &= (~2);
            keyMask &= (~4);
        } else if ((key == 56) || (gameAction == 6)) { // 8 or down
            keyMask &= (~64);
        } else if ((key == 50) || (gameAction == 1)) { // 2 or up
            keyMask &= (~2);
        } else if ((key == 52) || (gameAction == 2)) { // 4 or left
            keyMask &= (~4);
        } else if ((key == 54) || (gameAction == 5)) { // 6 or right
            keyMask &= (~32);
        } else if ((key == 53) || (gameAction == 8)) { // 5 or fire
            keyMask &= (~256);
        } else if (key == leftSoftKey) { // left softkey
        	keyMask &= (~512);
        } else if (key == rightSoftKey) { // right softkey
        	keyMask &= (~1024);
        }

        // keyDown must be false before updateKeyFlags, which then clears all flags, even for keys
        // still held, while keyMask keeps their bits.
        keyDown = false;
        updateKeyFlags(key);
    }
}
