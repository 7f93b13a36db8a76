// Stand-in for the B4A runtime's SeekBarWrapper: a bar that raises valuechanged on each change.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;

/**
 * Unlike B4A's class, Max cannot be set, so values stay 0 to 100.
 */
public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	@Override
	public void innerInitialize(BA ba, String eventName, View view) {
		super.innerInitialize(ba, eventName, view);
		getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				ba.raiseEvent(bar, eventName + "_valuechanged", progress, fromUser);
			}

			public void onStartTrackingTouch(SeekBar bar) {
			}

			public void onStopTrackingTouch(SeekBar bar) {
			}
		});
	}

	public void setValue(int Value) {
		getObject().setProgress(Value);
	}

	public int getValue() {
		return getObject().getProgress();
	}
}
