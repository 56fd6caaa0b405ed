package e;

import android.app.Activity;

/**
 * Base class of every screen.
 */
public class h extends Activity {
}
