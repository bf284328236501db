// Stand-in for the AppCompat spinner wrapper over android.widget.Spinner: <name>_itemclick(position, value)
// when the user picks another item (not when the code selects one).
package de.amberhome.objects.appcompat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import anywheresoftware.b4a.BA;

public class ACSpinnerWrapper extends anywheresoftware.b4a.objects.ViewWrapper<Spinner> {
    private ArrayAdapter<CharSequence> adapter;
    /** The index the code last selected; a selection that differs from it came from the user. */
    private int selected = -1;

    @Override
    public void setObject(Spinner s) {
        super.setObject(s);
        adapter = new ArrayAdapter<CharSequence>(s.getContext(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s.setAdapter(adapter);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName) {
        super.innerInitialize(ba, eventName);
        getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == selected)
                    return;
                selected = position;
                ba.raiseEvent(parent, eventName + "_itemclick", position, adapter.getItem(position).toString());
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void Clear() {
        adapter.clear();
        selected = -1;
    }

    public void setPrompt(CharSequence s) {
        getObject().setPrompt(s);
    }

    public void Add(CharSequence s) {
        adapter.add(s);
        if (selected == -1)
            selected = 0;
    }

    public void AddAll(anywheresoftware.b4a.objects.collections.List l) {
        for (int i = 0; i < l.getSize(); i++)
            Add(BA.ObjectToString(l.Get(i)));
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    public void setSelectedIndex(int i) {
        selected = i;
        getObject().setSelection(i);
    }

    public String GetItem(int i) {
        return adapter.getItem(i).toString();
    }

    public int getSize() {
        return adapter.getCount();
    }
}
