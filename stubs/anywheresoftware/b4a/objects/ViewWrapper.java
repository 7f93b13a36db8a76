// Stand-in for the B4A runtime's ViewWrapper: a view bound by its name, which raises its events to
// the subs named after it; its size is the one its layout gives.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> {
	public static int lastId;
	protected BA ba;
	protected String eventName;
	private T view;

	/** Binds the view; a subclass also joins the view's listeners to its events. */
	@SuppressWarnings("unchecked")
	public void innerInitialize(BA ba, String eventName, View view) {
		this.ba = ba;
		this.eventName = eventName;
		this.view = (T) view;
	}

	public T getObject() {
		return view;
	}

	public void RemoveView() {
		((ViewGroup) view.getParent()).removeView(view);
	}

	public int getWidth() {
		return view.getLayoutParams().width;
	}

	public int getHeight() {
		return view.getLayoutParams().height;
	}
}
