// Stand-in for the B4A runtime's SpinnerWrapper: a spinner of texts that raises itemclick when the
// user picks another item than the one selected.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

import java.util.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<Object> adapter;
	private int selected = -1;

	@Override
	public void innerInitialize(BA ba, String eventName, View view) {
		super.innerInitialize(ba, eventName, view);
		adapter = new ArrayAdapter<Object>(view.getContext(), android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		getObject().setAdapter(adapter);
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				if (position != selected) {
					selected = position;
					ba.raiseEvent(parent, eventName + "_itemclick", position, adapter.getItem(position));
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/** Selects without raising itemclick; an index set before the items come stays selected. */
	public void setSelectedIndex(int Index) {
		selected = Index;
		getObject().setSelection(Index);
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public void setPrompt(String Prompt) {
		getObject().setPrompt(Prompt);
	}

	public void AddAll(List<Object> Items) {
		adapter.addAll(Items);
	}
}
