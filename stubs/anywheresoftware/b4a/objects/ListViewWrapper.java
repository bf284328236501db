// Stand-in for the app runtime's list view wrapper: single-line items, <name>_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
    @Override
    public void setObject(ListView lv) {
        super.setObject(lv);
        // Rows use the platform's simple_list_item_1 row here, while the runtime's ListView styles
        // them through its own SingleLineLayout.
        lv.setAdapter(new ArrayAdapter<CharSequence>(lv.getContext(), android.R.layout.simple_list_item_1));
    }

    @SuppressWarnings("unchecked")
    public void AddSingleLine(CharSequence s) {
        ((ArrayAdapter<CharSequence>) getObject().getAdapter()).add(s);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName) {
        super.innerInitialize(ba, eventName);
        getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ba.raiseEvent(parent, eventName + "_itemclick", position, parent.getItemAtPosition(position));
            }
        });
    }
}
