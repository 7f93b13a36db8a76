// Stand-in for the StartApp ad library: shows no ads.
package com.meslibs.messtartapp;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class startapp {
	public void initialise(BA ba) {
		Common.Log("StartApp ads: initialised (stand-in)");
	}
}
