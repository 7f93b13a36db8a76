// Stand-in for the B4A runtime's ScrollViewWrapper: a scroll view over one panel.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Only the inner panel is offered; B4A's class also has ScrollPosition.
 */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	private final PanelWrapper panel = new PanelWrapper();

	@Override
	public void innerInitialize(BA ba, String eventName, View view) {
		super.innerInitialize(ba, eventName, view);
		BALayout inner = new BALayout(view.getContext());
		getObject().addView(inner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		panel.innerInitialize(ba, eventName, inner);
	}

	public PanelWrapper getPanel() {
		return panel;
	}
}
