/*
 * Button handler that ends the file browser with RESULT_OK and an intent carrying the typed file
 * name and the browser's current folder as two separate extras.
 */
package com.synolia.webmaster;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SaveClickListener implements View.OnClickListener {

    private final FileBrowser browser;

    SaveClickListener(FileBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(View view) {
        // Editor.onActivityResult(1) joins WorkDir and FileName with no separator.
        Intent intent = new Intent();
        // The name is sent exactly as typed; an empty field is still returned.
        intent.putExtra("FileName", browser.fileNameEdit.getText().toString());
        intent.putExtra("WorkDir", browser.workDir);
        browser.setResult(Activity.RESULT_OK, intent);
        browser.finish();
    }

}
