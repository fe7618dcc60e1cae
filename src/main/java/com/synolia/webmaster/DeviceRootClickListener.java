/*
 * Button handler that sends the file browser to the root of the file system through browse("/").
 */
package com.synolia.webmaster;

import android.view.View;

final class DeviceRootClickListener implements View.OnClickListener {

    private final FileBrowser browser;

    DeviceRootClickListener(FileBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(View view) {
        browser.browse("/");
    }

}
