package com.synolia.webmaster;

import android.view.View;
import android.widget.Button;

import com.synolia.webmaster.DEMO.R;

public class EditorLite_ViewBinding extends Editor_ViewBinding {

    /**
     * Parent bindings run first, then the lite-only Pro button is bound.
     */
    public EditorLite_ViewBinding(EditorLite target, View view) {
        super(target, view);

        target.mButtonPro = butterknife.a.a_2.a(view, R.id.getPro, "field 'mButtonPro'", Button.class);

    }
}
