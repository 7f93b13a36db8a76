/*
 * Copies each wallpaper setting that lwpsettings writes as a text file in the app's internal
 * folder into a static field. onCreate builds processBA and registers every static _ method as a
 * sub, so raiseEvent and CallSub can find it by name. It then runs the process globals, and only
 * after that raises service_create, which needs _mp to exist. Each reader falls back to the
 * field's current value, so the field initializers are the defaults until a file is saved.
 */
package lanvato.romanticbeachnight.lwp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Service module that the live wallpaper runs in. It keeps each setting that lwpsettings saves in a
 * global, reloads one when lwpsettings calls its sub, and plays the wallpaper's sound on _mp. The
 * wallpaper's drawing engine is the host's and is not part of this project.
 */
public class wallpaperservice extends Service {
	/**
	 * This is set in onCreate and cleared in onDestroy, so a non-null value means an instance is
	 * alive.
	 */
	public static wallpaperservice mostCurrent;
	public static BA processBA;
public static boolean _xyinit = false;
public static int _isdone = 0;
public static int _bganimindex = 0;
public static int _bgtimer = 0;
public static MediaPlayerWrapper _mp = null;
public static boolean _disableinteraction = false;
public static boolean _visible = false;
public static int _number = 10;
public static int _direction = 1;
public static int _speed = 1;
public static int _fogspeed = 0;
public static int _rotatespeed = 0;
public static int _pattern = 0;
public static int _animspeed = 2;

	public static Class<?> getObject() {
		return wallpaperservice.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		processBA = new BA(this, null, null, "lanvato.romanticbeachnight.lwp", "wallpaperservice");
		processBA.loadHtSubs(this.getClass());
		// This must run before service_create is raised, because _service_create calls
		// _mp.Initialize and only _process_globals creates _mp.
		main.initializeProcessGlobals();
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		processBA.raiseEvent(null, "service_start", intent);
		// The system will not recreate the service on its own after killing it.
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		mostCurrent = null;
		processBA.raiseEvent(null, "service_destroy");
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

public static String _process_globals() throws Exception{
_mp = new MediaPlayerWrapper();
return "";
}

public static String _service_create() throws Exception{
// A restarted service begins from what lwpsettings saved.
_mp.Initialize();
// Each getter reads one file into one field, so the order of these calls does not matter.
_getdisableinteraction();
_getvisible();
_getnumber();
_getdirection();
_getspeed();
_getfogspeed();
_getrotatespeed();
_getpattern();
_getanimspeed();
// Dividing by 100.0 keeps the fraction: a saved 30 gives 0.3f on both channels, and with no file
// the fallback 40 gives 0.4f.
float volume = (float) (_readnumber("rbnvolume.txt", 40) / 100.0);
_mp.SetVolume(volume, volume);
return "";
}

public static String _service_start(Intent StartingIntent) throws Exception{
return "";
}

public static String _service_destroy() throws Exception{
return "";
}

// the saved number, or Current when nothing is saved
public static int _readnumber(String FileName, int Current) throws Exception{
if (File.Exists(File.getDirInternal(), FileName)) {
	// Parsing as a double and then truncating accepts "3", " 3 " and "2.9", giving 3, 3 and 2. An
	// empty file or other text throws NumberFormatException, and a value past the int range clamps
	// to Integer.MAX_VALUE or MIN_VALUE.
	return (int) Double.parseDouble(File.ReadString(File.getDirInternal(), FileName));
}
return Current;
}

// the saved "True" or "False", or Current when nothing is saved
public static boolean _readflag(String FileName, boolean Current) throws Exception{
if (File.Exists(File.getDirInternal(), FileName)) {
	// Only the exact text "True" counts; "true", or "True" followed by a newline, reads as false.
	return File.ReadString(File.getDirInternal(), FileName).equals("True");
}
return Current;
}

public static String _getdisableinteraction() throws Exception{
// Passing the field as the fallback leaves it unchanged when the file is missing.
_disableinteraction = _readflag("rbninteraction.txt", _disableinteraction);
return "";
}

public static String _getvisible() throws Exception{
_visible = _readflag("rbnvisible.txt", _visible);
return "";
}

public static String _getnumber() throws Exception{
_number = _readnumber("rbnnumber.txt", _number);
return "";
}

public static String _getdirection() throws Exception{
_direction = _readnumber("rbndirection.txt", _direction);
return "";
}

public static String _getspeed() throws Exception{
_speed = _readnumber("rbnmovingspeed.txt", _speed);
return "";
}

public static String _getfogspeed() throws Exception{
_fogspeed = _readnumber("rbnfogspeed.txt", _fogspeed);
return "";
}

public static String _getrotatespeed() throws Exception{
_rotatespeed = _readnumber("starrotatespeed.txt", _rotatespeed);
return "";
}

public static String _getpattern() throws Exception{
_pattern = _readnumber("rbnpattern.txt", _pattern);
return "";
}

public static String _getanimspeed() throws Exception{
_animspeed = _readnumber("rbnanimsspeed.txt", _animspeed);
return "";
}
}
