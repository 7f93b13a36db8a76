// Stand-in for the B4A runtime's EditTextWrapper: an edit field that raises enterpressed on Enter
// or on the keyboard's action.
package anywheresoftware.b4a.objects;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends ViewWrapper<EditText> {
	@Override
	public void innerInitialize(BA ba, String eventName, View view) {
		super.innerInitialize(ba, eventName, view);
		// Only enterpressed is raised here; B4A's EditText also raises textchanged and
		// focuschanged.
		getObject().setOnEditorActionListener((v, actionId, event) -> {
			if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
				ba.raiseEvent(v, eventName + "_enterpressed");
			return false;
		});
	}

	public String getText() {
		return getObject().getText().toString();
	}

	public void setText(Object Text) {
		getObject().setText(String.valueOf(Text));
	}

	public void setHint(String Hint) {
		getObject().setHint(Hint);
	}
}
