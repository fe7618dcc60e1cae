/*
 * Browses one folder at a time in a ListActivity whose rows come from three parallel lists, which
 * browse refills before notifying the adapter. onCreate picks external storage as the root when it
 * is mounted, else the system root. It then reads the extras, shows the save row only in save
 * mode, and browses workDir or the root. Tapping a folder row browses again; tapping a file
 * returns "FileName" and "WorkDir" with RESULT_OK. fileTypeOf and extensionForType convert between
 * file names and the type codes 0 to 4.
 */
package com.synolia.webmaster;

import android.Manifest;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.synolia.webmaster.DEMO.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * FileBrowser lets the user pick a file to load, or a folder and a file name
 * to save a file. The calling Activity may pass "WorkDir", "FileName" and
 * "SaveDialog" extras in the Intent. In save mode only folders are listed.
 */

@SuppressWarnings("all")
public class FileBrowser extends ListActivity {
    /**
     * Only looked up in save mode; it stays null when picking a file to load.
     */
    EditText fileNameEdit = null;

    /**
     * Parallel lists: index i in each describes the same row. fileTypes holds -1 for folders,
     * including "../", and 0 to 4 for files.
     */
    List<String> displayNames = null;
    List<String> filePaths = null;
    List<Integer> fileTypes = null;
    private FileListAdapter adapter = null;
    private TextView pathView;

    /**
     * Can stay null when storage reports mounted but getExternalStorageDirectory returns null.
     * With no WorkDir extra, browse(null) then returns and the list stays empty.
     */
    String rootDir = null;
    String workDir = "";
    private String fileName = "";

    /**
     * Set by the mere presence of a non-null SaveDialog string, whatever its value.
     */
    private boolean saveMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, as Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        String state = Environment.getExternalStorageState();

        // A read-only mount still counts as usable for browsing; save mode warns about it below.
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // Use external storage directory
            File f = Environment.getExternalStorageDirectory();
            if (f != null)
                rootDir = f.getPath();
        } else {
            // Use local directory
            rootDir = Environment.getRootDirectory().getPath();
        }

        // Find initial folder dir
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            if (bun.getString("WorkDir") != null)
                workDir = bun.getString("WorkDir");
            if (bun.getString("FileName") != null) {
                String fp = bun.getString("FileName");
                // Keeps only the last path part: "/sdcard/site/index.html" becomes "index.html".
                // An empty string passes through unchanged.
                if (fp != null && !fp.equals("")) {
                    File fn = new File(fp);
                    if (fp.indexOf('/') != -1)
                        fp = fn.getName();
                }
                fileName = fp;
            }
            if (bun.getString("SaveDialog") != null)
                saveMode = true;
        }

        setContentView(R.layout.savedlg);
        Button btnRoot = findViewById(R.id.deviceRoot);
        Button btnSD = findViewById(R.id.extSD);
        btnSD.setOnClickListener(new ExtSdClickListener(this));
        btnRoot.setOnClickListener(new DeviceRootClickListener(this));

        LinearLayout layout = findViewById(R.id.layoutBrowse);
        if (!saveMode) {
            layout.setVisibility(View.GONE);
        } else {
            if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                showKitKatMessage(this);
            }

            layout.setVisibility(View.VISIBLE);

            Button btnOK = findViewById(R.id.ButtonSave);
            Button btnCancel = findViewById(R.id.ButtonCancel);
            fileNameEdit = findViewById(R.id.EditTextFileName);
            fileNameEdit.requestFocus();
            if (fileName != null) {
                fileNameEdit.setText(fileName);

                // Preselects the base name. "index.html" has its dot at 5, so 0 to 5 ("index") is
                // selected. "README" and ".htaccess" both give 0 and just place the cursor at the
                // start.
                int start = 0;
                if (fileName.length() > 0) {
                    start = fileName.indexOf('.');
                    if (-1 == start)
                        start = 0;
                }

                if (0 != start)
                    fileNameEdit.setSelection(0, start);
                else
                    fileNameEdit.setSelection(0);
            }
            btnOK.setOnClickListener(saveClickListener);
            btnCancel.setOnClickListener(cancelClickListener);
        }

        // Created before the first browse, which clears and fills them.
        displayNames = new ArrayList<String>();
        filePaths = new ArrayList<String>();
        fileTypes = new ArrayList<Integer>();

        pathView = findViewById(R.id.path);
        adapter = new FileListAdapter(this, this);
        setListAdapter(adapter);

        if (!workDir.equals("")) {
            browse(workDir);
        } else {
            browse(rootDir);
        }
    }

    /**
     * Refills the three lists for one folder: "../" first unless at "/", then sorted folders, then
     * sorted files when not saving, then tells the adapter.
     */
    final void browse(String directory) {
        if (null == directory)
            return;

        String fmt = String.format(getString(R.string.location), directory);
        pathView.setText(fmt);

        // "/sdcard" becomes "/sdcard/", while "/" and "/sdcard/" are kept, so workDir ends with a
        // slash for any non-empty path.
        if (directory.lastIndexOf('/') != directory.length() - 1)
            workDir = directory + '/';
        else
            workDir = directory;

        displayNames.clear();
        filePaths.clear();
        fileTypes.clear();

        List<String> directories = new ArrayList<String>();
        List<String> directoryPaths = new ArrayList<String>();

        List<String> files = new ArrayList<String>();
        List<String> regularFilePaths = new ArrayList<String>();

        File dir = new File(directory);
        File[] fileList = dir.listFiles();

        // The parent entry stores getParent, so tapping it browses up one level.
        if (!directory.equals("/")) {
            displayNames.add("../");
            filePaths.add(dir.getParent());
            fileTypes.add(-1);
        }

        // listFiles returns null for an unreadable folder. The list then holds only the parent
        // entry and a toast is shown. On Android M and later, both storage permissions are
        // requested with code 1 when write access is missing.
        if (fileList != null) {
            for (File f : fileList) {
                if (f.isDirectory()) {
                    directories.add(f.getName());
                    directoryPaths.add(f.getPath());
                } else if (!saveMode) {
                    files.add(f.getName());
                    regularFilePaths.add(f.getPath());
                }
            }
        } else {
            // no access to folder
            showKitKatMessage(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        // Sort names and paths
        Collections.sort(directories);
        // Sorting names and paths separately keeps them aligned, because each path is this
        // folder's path plus the name. The order is case-sensitive, so "Zeta" sorts before
        // "alpha".
        Collections.sort(directoryPaths);
        if (!saveMode) {
            Collections.sort(files);
            Collections.sort(regularFilePaths);
        }

        for (int i = 0; i < directories.size(); i++) {
            displayNames.add(directories.get(i) + "/");
            filePaths.add(directoryPaths.get(i));
            fileTypes.add(-1);
        }

        if (!saveMode) {
            for (int i = 0; i < files.size(); i++) {
                String fn = files.get(i);
                displayNames.add(fn);
                filePaths.add(regularFilePaths.get(i));
                int type = fileTypeOf(fn);
                fileTypes.add(type);
            }
        }

        adapter.notifyDataSetChanged();
    }

    public static void showKitKatMessage(Context context) {
        Toast.makeText(context, R.string.kitkat, Toast.LENGTH_LONG).show();
    }

    /**
     * The tapped row's path decides: folders, including "../", are browsed in place; anything else
     * ends the activity with its absolute path and parent folder.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        File file = new File(filePaths.get(position));
        if (file.isDirectory()) {
            browse(filePaths.get(position));
        } else {
            Intent intent = new Intent();
            intent.putExtra("FileName", file.getAbsolutePath());
            intent.putExtra("WorkDir", file.getParent());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Field initializers run before onCreate, so both listeners exist when save mode wires them
     * up.
     */
    private final View.OnClickListener saveClickListener = new SaveClickListener(this);

    private final View.OnClickListener cancelClickListener = new CancelClickListener(this);

    /**
     * default shares case 4, so any code outside 0 to 3, including the folder marker -1, yields
     * ".txt".
     */
    static String extensionForType(int type) {
        String ext;

        switch (type) {
            case 0:
                ext = ".html";
                break;

            case 1:
                ext = ".js";
                break;

            case 2:
                ext = ".css";
                break;

            case 3:
                ext = ".php";
                break;

            default:
            case 4:
                ext = ".txt";
                break;
        }
        return ext;
    }

    /**
     * Matches the lowercased last extension by prefix, dot included. "page.HTML", "a.shtml" and
     * "b.xml" give 0. "data.json" and "A.java" give 1, since ".json" starts with ".js".
     * "site.tar.gz" gives 4, and a name without a dot also gives 4.
     */
    static int fileTypeOf(String name) {

        int type = 4; // plain text file

        if (null == name || name.equals(""))
            return type;

        int n = name.lastIndexOf('.');

        if (-1 == n) {
            return type;
        }

        String ext = name.substring(n, name.length());
        if (ext.equals(""))
            return (type);
        ext = ext.toLowerCase();

        if (ext.indexOf(".htm") == 0 || ext.indexOf(".shtm") == 0 || ext.indexOf(".tpl") == 0 || ext.indexOf(".xml") == 0)
            type = 0;
        else if (ext.indexOf(".js") == 0 || ext.indexOf(".java") == 0)
            type = 1;
        else if (ext.indexOf(".css") == 0)
            type = 2;
        else if (ext.indexOf(".php") == 0)
            type = 3;

        return type;
    }
}
