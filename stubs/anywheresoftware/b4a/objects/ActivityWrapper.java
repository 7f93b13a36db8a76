// Stand-in for the B4A runtime's ActivityWrapper: loads a layout onto the activity and binds its
// views.
package anywheresoftware.b4a.objects;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	/**
	 * Lays the layout res/layout/NAME.xml out at the activity's size, moves each view onto the
	 * activity at the place it got there and binds it to the activity's field _id.
	 */
	public void LoadLayout(String Layout, BA ba) throws Exception {
		Resources res = ba.context.getResources();
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context)
				.inflate(res.getIdentifier(Layout, "layout", ba.context.getPackageName()), null);
		int width = ba.vg.getWidth(), height = ba.vg.getHeight();
		root.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			ba.vg.addView(v, new BALayout.LayoutParams(v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()));
			String name = res.getResourceEntryName(v.getId());
			((ViewWrapper<?>) ba.activity.getClass().getField("_" + name).get(ba.activity)).innerInitialize(ba, name, v);
		}
	}

	public void Finish() {
		ba.activity.finish();
	}
}
