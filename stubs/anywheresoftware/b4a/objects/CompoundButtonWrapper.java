// Stand-in for the B4A runtime's CompoundButtonWrapper: a check box that raises checkedchange.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.CheckBox;

import anywheresoftware.b4a.BA;

/**
 * Checked can be set but not read here, unlike B4A's.
 */
public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends ViewWrapper<CheckBox> {
		@Override
		public void innerInitialize(BA ba, String eventName, View view) {
			super.innerInitialize(ba, eventName, view);
			getObject().setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(b, eventName + "_checkedchange", checked));
		}

		public void setChecked(boolean Checked) {
			getObject().setChecked(Checked);
		}
	}
}
