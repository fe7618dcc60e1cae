/*
 * Button handler that sends the file browser to the path of the platform's primary external
 * storage directory.
 */
package com.synolia.webmaster;

import android.os.Environment;
import android.view.View;

final class ExtSdClickListener implements View.OnClickListener {

    private final FileBrowser browser;

    ExtSdClickListener(FileBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(View view) {
        browser.browse(Environment.getExternalStorageDirectory().getPath());
    }

}
