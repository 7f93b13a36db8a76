// Stand-in for the B4A runtime's Common keywords that the modules call.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;

import java.util.Arrays;
import java.util.List;

public class Common {
	public static void Log(String Message) {
		Log.i("B4A", Message);
	}

	public static int DipToCurrent(int Length) {
		return (int) (Length * BALayout.getDeviceScale());
	}

	public static List<Object> ArrayToList(Object[] Array) {
		return Arrays.asList(Array);
	}

	public static boolean IsNumber(String Text) {
		try {
			Double.parseDouble(Text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * This returns as soon as the box shows, while B4A's Msgbox is modal and waits for the box to
	 * close.
	 */
	public static void Msgbox(String Message, String Title, BA ba) {
		Msgbox.visible = new AlertDialog.Builder(ba.context).setTitle(Title).setMessage(Message)
				.setPositiveButton("OK", null).show();
	}

	public static void StartService(BA ba, Object Service) {
		ba.context.startService(new Intent(ba.context, (Class<?>) Service));
	}

	public static void StopService(BA ba, Object Service) {
		ba.context.stopService(new Intent(ba.context, (Class<?>) Service));
	}

	/** Runs the sub of a running service module through its processBA; nothing while it is stopped. */
	public static Object CallSub(BA ba, Object Component, String Sub) {
		try {
			Class<?> module = (Class<?>) Component;
			if (module.getField("mostCurrent").get(null) == null)
				return "";
			return ((BA) module.getField("processBA").get(null)).raiseEvent(null, Sub);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
