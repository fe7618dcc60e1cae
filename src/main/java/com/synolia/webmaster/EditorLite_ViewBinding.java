/*
 * Extends the Editor binding with the getPro Button. The constructor binds mButtonPro after the
 * parent's fields. unbind clears it before delegating, so a second unbind throws here before the
 * parent runs.
 */
package com.synolia.webmaster;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.synolia.webmaster.DEMO.R;

public class EditorLite_ViewBinding extends Editor_ViewBinding {
    private EditorLite target;

    public EditorLite_ViewBinding(EditorLite target, View view) {
        super(target, view);
        this.target = target;

        // Throws if the root has no getPro view or that view is not a Button.
        target.mButtonPro = Utils.findRequiredViewAsType(view, R.id.getPro, "field 'mButtonPro'", Button.class);

    }

    /**
     * Clears the Pro button, then the parent's fields.
     */
    @Override
    public void unbind() {
        EditorLite target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonPro = null;
        super.unbind();
    }
}
