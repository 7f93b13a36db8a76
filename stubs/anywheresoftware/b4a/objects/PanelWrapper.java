// Stand-in for the B4A runtime's PanelWrapper: a panel that places views where it is told.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	public void setHeight(int Height) {
		getObject().getLayoutParams().height = Height;
		getObject().requestLayout();
	}

	public void AddView(View View, int Left, int Top, int Width, int Height) {
		getObject().addView(View, new BALayout.LayoutParams(Left, Top, Width, Height));
	}
}
