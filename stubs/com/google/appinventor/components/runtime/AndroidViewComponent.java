// Stand-in for App Inventor's AndroidViewComponent: a component shown as a text view in its Form.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

public abstract class AndroidViewComponent implements Component {
    private final Form form;
    final TextView view;

    AndroidViewComponent(Form container, TextView view) {
        form = container;
        this.view = view;
        container.$add(view);
    }

    @Override
    public Form getDispatchDelegate() {
        return form;
    }

    public TextView getView() {
        return view;
    }

    public void Text(String text) {
        view.setText(text);
    }

    public String Text() {
        return view.getText().toString();
    }
}
