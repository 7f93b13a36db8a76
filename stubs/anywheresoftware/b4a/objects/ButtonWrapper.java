// Stand-in for the B4A runtime's ButtonWrapper: a button that raises click.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper<Button> {
	@Override
	public void innerInitialize(BA ba, String eventName, View view) {
		super.innerInitialize(ba, eventName, view);
		// Only click is raised here; B4A's button also raises longclick.
		view.setOnClickListener(v -> ba.raiseEvent(v, eventName + "_click"));
	}
}
