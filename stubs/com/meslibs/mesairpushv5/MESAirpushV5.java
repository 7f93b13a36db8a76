// Stand-in for the Airpush ad library: shows no ads, only logs what the app asks for.
package com.meslibs.mesairpushv5;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MESAirpushV5 {
	public void initialise(BA ba) {
		Common.Log("Airpush ads: initialised (stand-in)");
	}

	public void startSmartWall() {
		Common.Log("Airpush ads: smart wall requested (stand-in)");
	}
}
