/*
 * Guards the one-time static setup of lwpsettings and wallpaperservice behind a single flag.
 */
package lanvato.romanticbeachnight.lwp;

/**
 * The app's main module: it runs each module's process globals once per process.
 */
public class main {
    private static boolean processGlobalsRun = false;

public static void initializeProcessGlobals() {
	if (processGlobalsRun)
		return;
	// The flag is set before the calls, so any later call returns at once, even if one of the
	// calls threw.
	processGlobalsRun = true;
	try {
		lwpsettings._process_globals();
		wallpaperservice._process_globals();
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}
}
