/*
 * Button handler that ends the file browser with RESULT_CANCELED and no intent data, so the caller
 * gets no path back.
 */
package com.synolia.webmaster;

import android.app.Activity;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private final FileBrowser browser;

    CancelClickListener(FileBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(View view) {
        browser.setResult(Activity.RESULT_CANCELED);
        browser.finish();
    }

}
