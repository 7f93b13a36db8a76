// Stand-in for the B4A runtime's Msgbox: the message box that is open, closed when the activity
// pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog visible;

	public static void dismiss(boolean closeDialogs) {
		if (visible != null) {
			isDismissing = true;
			visible.dismiss();
			visible = null;
		}
	}
}
