/*
 * Hosts the source editor screen: it inflates the layout, binds its views, wires every button to
 * the SourceEditor or to the FileManager, and turns stored settings into editor and window state.
 * Most file work goes through fileManager, which receives this activity in onCreate and calls back
 * into methods such as showText, showDocument, showSaveDialog and animatePreview. Overlay panels
 * (recent files, preview, suggestions, search, navigation row) are opened and closed through
 * handleBack, so opening one first closes whatever layer was on top. The snippet-button arrays are
 * read as blocks of eight per file type, and scriptEditor.fileType picks the block.
 */
package com.synolia.webmaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synolia.webmaster.DEMO.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class Editor
		extends Activity
		implements View.OnClickListener, BackKeyListener {

	@BindView(R.id.buttonClose)
	ImageView btnClose;
	@BindView(R.id.buttonCloseFind)
	ImageView btnCloseFind;
	@BindView(R.id.layoutCopyPaste)
	LinearLayout copyPasteLayout;
	@BindView(R.id.layoutTextExtra)
	LinearLayout extraLayout;
	@BindView(R.id.fileName)
	TextView fileNameView;
	@BindView(R.id.loadingPanel)
	RelativeLayout loadingPanel;
	@BindView(R.id.buttonBack)
	ImageView mButtonBack;
	@BindView(R.id.buttonCopy)
	Button mButtonCopy;
	@BindView(R.id.buttonDown)
	ImageButton mButtonDown;
	@BindView(R.id.buttonFN1)
	Button mButtonFN1;
	@BindView(R.id.buttonFN2)
	Button mButtonFN2;
	@BindView(R.id.buttonFN3)
	Button mButtonFN3;
	@BindView(R.id.buttonFN4)
	Button mButtonFN4;
	@BindView(R.id.buttonFind)
	Button mButtonFind;
	@BindView(R.id.buttonGoto)
	Button mButtonGoto;
	@BindView(R.id.buttonHD1)
	Button mButtonHD1;
	@BindView(R.id.buttonHD2)
	Button mButtonHD2;
	@BindView(R.id.buttonLeft)
	ImageButton mButtonLeft;
	@BindView(R.id.buttonNoRate)
	Button mButtonNoRate;
	@BindView(R.id.buttonPaste)
	Button mButtonPaste;
	@BindView(R.id.buttonPreview)
	ImageButton mButtonPreview;
	@BindView(R.id.buttonQuotes)
	Button mButtonQuotes;
	@BindView(R.id.buttonRate)
	Button mButtonRate;
	@BindView(R.id.buttonRedo)
	ImageButton mButtonRedo;
	@BindView(R.id.buttonReplace)
	Button mButtonReplace;
	@BindView(R.id.buttonRight)
	ImageButton mButtonRight;
	@BindView(R.id.buttonSearch)
	ImageButton mButtonSearch;
	@BindView(R.id.switchToolbar)
	ImageView mButtonShowToolbar;
	@BindView(R.id.buttonTab)
	Button mButtonTab;
	@BindView(R.id.buttonUndo)
	ImageButton mButtonUndo;
	@BindView(R.id.buttonArrows)
	ImageButton mButtonUp;
	@BindView(R.id.editSearch)
	EditText mEditFind;
	@BindView(R.id.editGoto)
	EditText mEditGoto;
	@BindView(R.id.editReplace)
	EditText mEditReplace;
	@BindView(R.id.rowButtons)
	LinearLayout mainToolbar;
	@BindView(R.id.layoutNavi)
	LinearLayout naviLayout;
	@BindView(R.id.viewLayout)
	LinearLayout previewLayout;
	@BindView(R.id.rateView)
	LinearLayout rateLayout;
	@BindView(R.id.recentView)
	LinearLayout recentLayout;
	@BindView(R.id.recentList)
	ListView recentListView;
	@BindView(R.id.searchView)
	RelativeLayout searchLayout;
	@BindView(R.id.rowSuggestions)
	ListView suggestView;
	@BindView(R.id.layoutSuggestions)
	RelativeLayout suggestionsLayout;
	@BindView(R.id.switchRecent)
	LinearLayout switchRecentLayout;
	@BindView(R.id.fileNamePreview)
	TextView textViewPreview;
	@BindView(R.id.fullFrame)
	RelativeLayout transitionsContainer;
	@BindView(R.id.webViewMain)
	WebView webView;

	/**
	 * Created at the start of onCreate and initialised with this activity; later methods assume it
	 * is non-null.
	 */
	protected FileManager fileManager = null;
	private String marketUrlDemo = "market://details?id=com.synolia.webmaster.DEMO";
	protected String marketUrl = "market://details?id=com.synolia.webmaster";
	/**
	 * Looked up with findViewById in onCreate, not bound by ButterKnife, and given its context and
	 * listeners there.
	 */
	protected SourceEditor scriptEditor = null;
	
	/**
	 * Set only by loadPage: true while a URL with a fragment waits for its delayed callback, false
	 * at the start of every other load.
	 */
	boolean scrollPending = false;

	/**
	 * Mirror the visibility of the suggestion list and recent-files panel, and are written only by
	 * setSuggestionsVisible and toggleRecentLayout.
	 */
	private boolean suggestionsShown = false;
	private boolean recentShown = false;

	/**
	 * Labels, snippet texts and shifts are indexed as fileType * 8 + slot, so each array needs
	 * eight entries for every file type in use.
	 */
	private String[] buttonLabels = null;
	private String[] buttonValues = null;
	String[] fileTypeValues = null;
	private int[] buttonShifts = null;
	
	/**
	 * Also reset to -1 by setSearchVisible each time the search bar opens.
	 */
	private int matchPosition = -1;
	
	/**
	 * True unless the screen size class is large or xlarge; it hides the two HD buttons and can
	 * remove the title bar.
	 */
	protected boolean smallScreen = false;
	private TouchHandler touchHandler;
	/**
	 * The launching intent's data, passed to autoLoadOnStart both on creation and on every resume.
	 */
	private Uri launchUri = null;

	/**
	 * Static and reassigned on each onCreate; showNavi swaps the up button between these two
	 * icons.
	 */
	private static Drawable arrowsIcon = null;
	private static Drawable upIcon = null;

	protected void showPreview() {
		fileManager.fileAction(0, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		fileManager = new FileManager();
		super.onCreate(savedInstanceState);

		// Small, normal and undefined size classes all count as small here; only large and xlarge
		// do not.
		smallScreen = ((getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) !=
				Configuration.SCREENLAYOUT_SIZE_LARGE) &&
				((getResources().getConfiguration().screenLayout
						& Configuration.SCREENLAYOUT_SIZE_MASK) !=
						Configuration.SCREENLAYOUT_SIZE_XLARGE);
		// Before Ice Cream Sandwich hardwareKeys stays true, so the title bar is removed on any
		// small screen; from then on only when a permanent menu key exists.
		boolean autoHide = smallScreen;
		boolean hardwareKeys = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			hardwareKeys = ViewConfiguration.get(this).hasPermanentMenuKey();
		// requestWindowFeature must run before setContentView, which is why this check comes
		// first.
		if (autoHide && hardwareKeys)
			requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		// Binding has to follow setContentView because it looks the annotated ids up in the
		// inflated layout.
		ButterKnife.bind(this);

		buttonLabels = getResources().getStringArray(R.array.buttonlabels);
		buttonValues = getResources().getStringArray(R.array.buttonvalues);
		buttonShifts = getResources().getIntArray(R.array.buttonshifts);
		fileTypeValues = getResources().getStringArray(R.array.file_types_values);

		// The theme-aware getDrawable overload exists only from Lollipop, so older versions use
		// the one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			arrowsIcon = getResources().getDrawable(R.drawable.arrows, getTheme());
			upIcon = getResources().getDrawable(R.drawable.up, getTheme());
		} else {
			arrowsIcon = getResources().getDrawable(R.drawable.arrows);
			upIcon = getResources().getDrawable(R.drawable.up);
		}

		scriptEditor = findViewById(R.id.editText);
		scriptEditor.setContext(getApplicationContext());
		scriptEditor.setLinksClickable(false);
		fileManager.init(this);
		setLoadingVisible(false);

		// In landscape the input method is told not to take over the screen with its extract view;
		// this call replaces any earlier IME options.
		if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation ) {
			scriptEditor.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		}

		DetectableScrollView eScroll = findViewById(R.id.mainEdit);
		// One listener instance is shared by the editor and its scroll container, so both report
		// to the same FileManager.
		EditorTouchListener tL = new EditorTouchListener(fileManager);
		scriptEditor.setEditorListener(tL);
		eScroll.setEditorListener(tL);

		if (smallScreen) {
			mButtonHD1.setVisibility(View.GONE);
			mButtonHD2.setVisibility(View.GONE);
		}

		// Both list adapters belong to fileManager, which updates their contents; the recent list
		// also gets a long-press context menu.
		recentListView.setAdapter(fileManager.array);
		registerForContextMenu(recentListView);
		suggestView.setAdapter(fileManager.suggestArray);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new PreviewWebClient(this));

		// Needs the label arrays loaded above and the editor's current fileType.
		updateButtonLabels();
		touchHandler = new TouchHandler(this, this);
		// Mode 0 lets dispatchTouchEvent pass every event through without cancelling or rewriting
		// it.
		touchHandler.gestureMode = 0;

		if (getIntent().getData() != null)
			launchUri = getIntent().getData();

		// Highlighting is run here only when the startup load reports true.
		if (fileManager.autoLoadOnStart(true, launchUri))
			scriptEditor.runHighlightText();

		switchRecentLayout.setOnClickListener(new SwitchRecentClick(this));
		mButtonGoto.setOnClickListener(new GotoClick(this));
		mButtonCopy.setOnClickListener(new UndoClick(this));
		mButtonPaste.setOnClickListener(new RedoClick(this));

		// The up button first opens a hidden navigation row; after that, and for the other three
		// arrows, a DPAD key-down and key-up pair is synthesised and sent straight to the editor,
		// so the cursor moves as with a hardware key. Any other view returns at once.
		View.OnClickListener setClick = v -> {
			if ((mButtonUp == v) && (naviLayout.getVisibility() != View.VISIBLE))
				fileManager.showNavi(true);
			else {
				int key;
				if (mButtonUp == v)
					key = KeyEvent.KEYCODE_DPAD_UP;
				else if (mButtonDown == v)
					key = KeyEvent.KEYCODE_DPAD_DOWN;
				else if (mButtonLeft == v)
					key = KeyEvent.KEYCODE_DPAD_LEFT;
				else if (mButtonRight == v)
					key = KeyEvent.KEYCODE_DPAD_RIGHT;
				else
					return;

				KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, key);
				scriptEditor.onKeyDown(key, event);
				KeyEvent eventU = new KeyEvent(KeyEvent.ACTION_UP, key);
				scriptEditor.onKeyUp(key, eventU);
			}
		};
		mButtonUp.setOnClickListener(setClick);
		mButtonLeft.setOnClickListener(setClick);
		mButtonDown.setOnClickListener(setClick);
		mButtonRight.setOnClickListener(setClick);

		mButtonRate.setOnClickListener(new RateClick(this));
		mButtonNoRate.setOnClickListener(new NoRateClick(this));
		btnClose.setOnClickListener(new CloseClick(this));
		suggestView.setOnItemClickListener(new SuggestItemClick(this));
		recentListView.setOnItemClickListener(new RecentItemClick(this));
		mButtonUndo.setOnClickListener(new UndoClick(this));
		mButtonRedo.setOnClickListener(new RedoClick(this));
		mButtonTab.setOnClickListener(this);
		mButtonFN1.setOnClickListener(this);
		mButtonFN2.setOnClickListener(this);
		mButtonFN3.setOnClickListener(this);
		mButtonHD1.setOnClickListener(this);
		mButtonHD2.setOnClickListener(this);
		mButtonFN4.setOnClickListener(this);
		mButtonQuotes.setOnClickListener(this);
		mButtonBack.setOnClickListener(this);
		mButtonPreview.setOnClickListener(this);
		mButtonSearch.setOnClickListener(this);
		btnCloseFind.setOnClickListener(this);
		mButtonFind.setOnClickListener(this);
		mButtonReplace.setOnClickListener(this);
		mButtonQuotes.setOnLongClickListener(new QuotesLongClick(this));
		mButtonShowToolbar.setOnClickListener(new ToolbarToggleClick(this));
		mButtonPreview.setOnLongClickListener(new PreviewLongClick(this));
	}

	final void setLoadingVisible(boolean b) {
		loadingPanel.setVisibility(b ? View.VISIBLE : View.GONE);
	}

	final void scrollToPosition(int fPos) {
		if (-1 == scriptEditor.topLine) {
			int line = scriptEditor.lineAt(fPos);
			if (Math.abs(scriptEditor.scrollTarget - line) > 2)
				scriptEditor.scrollToLine(line);
		}
	}

	/**
	 * Copies the settings into editor fields, input flags, window flags and colours. gutterWidth
	 * is set to -1 whenever line numbers are switched or the text size differs.
	 */
	final void applySettings(EditorSettings settings) {
		boolean hadLineNumbers = scriptEditor.lineNumbers;
		scriptEditor.lineNumbers = settings.lineNumbers;
		if (hadLineNumbers != scriptEditor.lineNumbers) {
			scriptEditor.gutterWidth = -1;
			// Turning line numbers off also drops the stored line count to 0.
			if (!scriptEditor.lineNumbers)
				scriptEditor.setLineCount(0);
		}
		scriptEditor.autoIndent = settings.autoIndent;
		int inType = scriptEditor.getInputType();
		// On that manufacturer's KitKat devices the visible-password variation is toggled together
		// with the no-suggestions flag; the generic toggle below then runs as well.
		if ((Build.MANUFACTURER.equalsIgnoreCase("Samsung") && (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT))) {
			if (!settings.suggestions)
				inType = inType | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
						InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
			else
				inType = inType & ~(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
						InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		}
		if (!settings.suggestions)
			inType = inType | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
		else
			inType = inType & ~android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;

		scriptEditor.setInputType(inType);
		scriptEditor.autoComplete = settings.autoComplete;
		scriptEditor.autoCloseTags = settings.autoCloseTags;
		// A null encoding leaves the WebView's default text encoding unchanged.
		if (settings.encoding != null)
			webView.getSettings().setDefaultTextEncodingName(settings.encoding);
		scriptEditor.syntaxHighlight = settings.syntaxHighlight;

		// Compared before setTextSize below overwrites the current size.
		if (scriptEditor.getTextSize() != settings.textSize)
		    scriptEditor.gutterWidth = -1;
		int textSize = settings.textSize;

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		scriptEditor.density = metrics.density;
		// Line numbers are drawn one unit smaller than the text, scaled by density: textSize 14 at
		// density 2 gives 26 pixels.
		scriptEditor.lineNumberPaint.setTextSize((textSize - 1) * scriptEditor.density);
		scriptEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		scriptEditor.updateMetrics();
		// charWidth is measured with the line-number paint after its size is set, so it follows
		// the new text size.
		scriptEditor.charWidth = scriptEditor.lineNumberPaint.measureText("1");

		boolean inputMethodTouches = settings.inputMethodTouches;

		// Guarded because touchHandler is assigned late in onCreate, after fileManager.init has
		// already run.
		if (touchHandler != null)
			touchHandler.enableInputMethodTouches = inputMethodTouches;
		if (settings.fullScreen)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The theme change is noted before the field is overwritten, so the view can be
		// re-scrolled to its current line at the end.
		boolean themeChanged = scriptEditor.darkTheme != settings.darkTheme;
		scriptEditor.darkTheme = settings.darkTheme;
		if (settings.darkTheme) {
			scriptEditor.lineNumberPaint.setColor(0xFF506070);
			scriptEditor.gutterPaint.setColor(0xFF252525);
			scriptEditor.setTextColor(0xFFD0D0D0);
			scriptEditor.setBackgroundColor(Color.BLACK);
		} else {
			scriptEditor.lineNumberPaint.setColor(0xFF405060);
			scriptEditor.gutterPaint.setColor(0xFFA5A5A5);
			scriptEditor.setTextColor(0xFF202020);
			scriptEditor.setBackgroundColor(Color.WHITE);
		}
		// Word wrap is the opposite of horizontal scrolling.
		scriptEditor.setHorizontallyScrolling(!settings.wordWrap);
		// Auto-load is only ever switched off here; a true setting does not switch it back on.
		if (!settings.autoLoad)
			fileManager.setAutoLoad(false);
		if (themeChanged)
			scriptEditor.scrollToLine(scriptEditor.lineAt(scriptEditor.getScrollY()));
	}

	/**
	 * Does not set the text itself: it skips the editor's next change notice and sizes the gutter
	 * from the line count of tString, or 0 when line numbers are off.
	 */
	private void setEditorText(String tString) {
		scriptEditor.skipNextChange();
		if (scriptEditor.lineNumbers) {
			int lines = SourceEditor.countLines(tString);
			scriptEditor.setLineCount(lines);
		} else {
			scriptEditor.setLineCount(0);
		}
		scriptEditor.invalidate();
	}

	/**
	 * Watching is switched off for the whole swap and on again at the end. The line count and
	 * history are reset for the new length before setText, then the cursor is placed.
	 */
	final void showText(StringBuilder s1, int cursorPosition) {
		scriptEditor.setWatching(false);
		String tString = s1.toString();
		setEditorText(tString);
		int length = s1.length();
		scriptEditor.clearHistory(length);
		scriptEditor.setText(s1, TextView.BufferType.SPANNABLE);
		scriptEditor.cursorPosition = cursorPosition;
		scriptEditor.setEditorPos(length);
		extraLayout.setVisibility(View.VISIBLE);
		scriptEditor.setWatching(true);
	}

	/**
	 * Like showText, but it also restores the file type (only when fileManager has a document),
	 * refreshes the button labels for that type, and highlights before watching is turned back on.
	 */
	final void showDocument(int length, EditorSettings settings) {
		scriptEditor.setWatching(false);
		setEditorText(settings.text);
		scriptEditor.clearHistory(length);
		scriptEditor.setText(settings.text, TextView.BufferType.SPANNABLE);
		if (fileManager.hasDocument()) {
			scriptEditor.fileType = settings.fileType;
		}
		extraLayout.setVisibility(View.VISIBLE);
		updateButtonLabels();
		scriptEditor.topLine = 4;
		scriptEditor.cursorPosition = settings.cursorPosition;
		// setEditorPos is called only when the saved cursor lies before the end of the text.
		if (scriptEditor.cursorPosition < length) {
			scriptEditor.setEditorPos(length);
		}

		scriptEditor.runHighlightText();
		scriptEditor.setWatching(true);
	}

	final void toggleRecent() {
		if (recentLayout.getVisibility() == View.VISIBLE) {
			toggleRecentLayout(false);
		} else {
			toggleRecentLayout(true);
		}
	}

	/**
	 * Empty or non-numeric input leaves goToLine at -1, and then nothing happens. Any other value
	 * closes the search bar and is clamped to lineCount; 0 or a negative number only moves the
	 * selection to the start.
	 */
	final void gotoLine() {
		int goToLine = -1;
		LineEntry lLine;
		try {
			goToLine = Integer.parseInt(mEditGoto.getText().toString());
		} catch (NumberFormatException nfex) { }
		if (-1 != goToLine) {
			setSearchVisible(false);
			int ll = scriptEditor.lineCount;
			if (goToLine > ll)
				goToLine = ll;
			int line = 0;
			scriptEditor.setSelection(0);
			lLine = new LineEntry();
			if (goToLine > 0) {
				ll = scriptEditor.lines.size();
				// The scan starts at index goToLine - 1 and stops at the first entry whose number
				// equals the request; with no match, lLine is the last entry examined.
				for (line = goToLine - 1; line < ll; line++) {
					lLine = scriptEditor.lines.get(line);
					if (goToLine == lLine.number) {
						break;
					}
				}
				// An entry with start -1 sends the cursor and the scroll to the top.
				if (-1 == lLine.start) {
					lLine.start = 0;
					line = 0;
				}
				scriptEditor.requestFocus();
				scriptEditor.setSelection(lLine.start);
				// The pixel offset of the found entry is turned back into a line by lineAt before
				// scrolling.
				int top = line * scriptEditor.lineHeight;
				scriptEditor.scrollToLine(scriptEditor.lineAt(top));
			}
		}
	}

	/**
	 * Redo passes 0 and undo passes 1 to undoRedo; both then ask fileManager to hide the
	 * navigation row.
	 */
	final void redo() {
		if (scriptEditor != null) {
			scriptEditor.undoRedo(0);
			fileManager.showNavi(false);
		}
	}

	final void undo() {
		if (scriptEditor != null) {
			scriptEditor.undoRedo(1);
			fileManager.showNavi(false);
		}
	}

	/**
	 * The rate prompt is disabled only when an activity actually accepted the intent.
	 */
	final void openMarketFromButton() {
		if (openMarket(marketUrlDemo))
			fileManager.disableRate();
	}

	final void hideRate() {
		fileManager.disableRate();
		rateLayout.setVisibility(View.GONE);
	}

	/**
	 * After the list closes, a pending insert applies whichever entry was chosen and clears the
	 * flag. Otherwise only position 0 is applied, and other positions go to onOtherSuggestion, a
	 * no-op in this class.
	 */
	final void selectSuggestion(int position) {
		setSuggestionsVisible(false);
		if (scriptEditor.insertPending) {
			scriptEditor.applySuggestion(position);
			scriptEditor.insertPending = false;
		} else if (position != 0)
			onOtherSuggestion();
		else scriptEditor.applySuggestion(position);
	}

	final void applyFileMode(int fileMode) {
		fileManager.setFileMode(fileMode);
	}

	/**
	 * Zooming in either direction also closes an open suggestion list.
	 */
	final void zoomIn() {
		scriptEditor.zoomControl.zoomIn();
		if (suggestionsShown)
			setSuggestionsVisible(false);
	}

	final void zoomOut() {
		scriptEditor.zoomControl.zoomOut();
		if (suggestionsShown)
			setSuggestionsVisible(false);
	}

	/**
	 * Always returns false; it only asks the editor to insert null text at 0.
	 */
	final boolean openSuggestions() {
		scriptEditor.insertText(null, 0, 0);
		return false;
	}

	/**
	 * Inverts the stored autoLoad setting through fileManager.
	 */
	final void toggleToolbar() {
		boolean flag = !fileManager.state.settings.autoLoad;
		fileManager.setAutoLoad(flag);
	}

	final boolean openReference() {
		showReference(false);
		return false;
	}

	/**
	 * Builds the bundled reference page for the editor's file type: 1 gives the script page, 2 the
	 * stylesheet page, and anything else the markup page. Outside help mode the word under the
	 * cursor is appended as a fragment, for example js.html#alert, which makes loadPage scroll
	 * after a delay.
	 */
	final void showReference(boolean showHelp) {
		String fPath = "file:///android_asset/html/";
		if (showHelp)
			fPath += "help.html";
		else
			switch (scriptEditor.fileType) {
				case 1:
					fPath += "js.html";
					break;
				case 2:
					fPath += "css.html";
					break;
				default:
					fPath += "html.html";
					break;
			}

		if (textViewPreview != null) {
			textViewPreview.setText(getString(R.string.ref));
		}

		if (!showHelp) {
			String curW = currentWord();
			if (!curW.equals(""))
				fPath += "#" + curW;
		}

		loadPage(fPath, "utf-8");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id is the index given in onCreateContextMenu, so the pair (list position, menu
		// index) is all fileManager receives.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int menuItemIndex = item.getItemId();
		fileManager.fileActionIndexed(info.position, menuItemIndex);
		return true;
		
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		if (v.getId() == R.id.recentList) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			// The header shows the recent-file entry that was long-pressed; each menu_file string
			// becomes an item whose id and order both equal its index.
			menu.setHeaderTitle(fileManager.state.recentFiles.get(info.position));
			
			String[] menuArray = getResources().getStringArray(R.array.menu_file);
			for( int i = 0; i < menuArray.length; i++ )
			{
				menu.add(Menu.NONE, i, i, menuArray[i]);
			}
		}
	}
	
	/**
	 * Returns the run of non-delimiters around the cursor, or an empty string. With delimiters at
	 * 3 and 9 and the cursor at 5, the backward scan stops at 3, so the start is 4; the forward
	 * scan stops at 9, giving characters 4 to 8.
	 */
	private String currentWord() {
		int posCur = scriptEditor.getSelectionStart();
		int posS = posCur;
		int posE = posCur;
		Editable s = scriptEditor.getText();
		int l = s.length();
		
		// With the cursor at the very end the backward scan is skipped and posE also stays at the
		// cursor, so the result is empty.
		if (posCur < l) {
			while (posS >= 0) {
				if (CharUtils.isDelimiter(scriptEditor.getText().charAt(posS), 20)) {
					if (posS + 1 < l) {
						posS = posS + 1;
					}
					break;
				}
				posS--;
			}
			// no delimiter before the cursor: the word starts at the cursor
			if (posS < 0) {
				posS = posCur;
			}
		}
		
		while (posE < l) {
			if (CharUtils.isDelimiter(scriptEditor.getText().charAt(posE), 20)) {
				break;
			}
			posE++;
		}
		// no delimiter after the cursor: the word ends at the cursor
		if (posE >= l) {
			posE = posCur;
		}
		
		// Only words of 1 to 24 characters are returned; a cursor sitting on a delimiter yields
		// posE below posS and so an empty string.
		if ((posE > posS) && ((posE - posS) < 25)) {
			return scriptEditor.getText().subSequence(posS, posE).toString();
		} else {
			return "";
		}
	}

	final boolean rateFromMarket() {
		return openMarket(marketUrlDemo);
	}

	/**
	 * Returns true when some activity took the view intent; otherwise it shows a short toast and
	 * returns false.
	 */
	protected final boolean openMarket(String marketURL) {
		Uri marketUri = Uri.parse(marketURL);
		Intent rateIntent = new Intent(Intent.ACTION_VIEW);
		rateIntent.setData(marketUri);
		try {
			startActivity(rateIntent);
			return true;
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "Market not found", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	void onOtherSuggestion() {
	}

	@Override
	protected void onRestoreInstanceState(Bundle inState) {
		// Watching is off while the superclass restores view state, so restored text is not
		// handled as an edit.
		scriptEditor.setWatching(false);
		super.onRestoreInstanceState(inState);
		scriptEditor.setWatching(true);
	}

	@Override
	public void onClick(View v) {
		// Each button maps to a fixed slot in the current type's block of eight: Tab 0, FN1 1, FN2
		// 2, HD1 3, HD2 4, FN3 5, FN4 6, Quotes 7. With fileType 2, FN3 uses index 21.
		int buttonArrayStart = scriptEditor.fileType * 8;
		if (v == mButtonTab) {
			scriptEditor.insertSnippet(buttonValues[buttonArrayStart], buttonShifts[buttonArrayStart]);
		} else if (v == mButtonFN1) {
			scriptEditor.insertSnippet(buttonValues[buttonArrayStart + 1], buttonShifts[buttonArrayStart + 1]);
		} else if (v == mButtonFN2) {
			scriptEditor.insertSnippet(buttonValues[buttonArrayStart + 2], buttonShifts[buttonArrayStart + 2]);
		} else if (v == mButtonHD1) {
			scriptEditor.insertSnippet(buttonValues[buttonArrayStart + 3], buttonShifts[buttonArrayStart + 3]);
		} else if (v == mButtonHD2) {
			scriptEditor.insertSnippet(buttonValues[buttonArrayStart + 4], buttonShifts[buttonArrayStart + 4]);
		} else if (v == mButtonFN3) {
			scriptEditor.insertSnippet(buttonValues[buttonArrayStart + 5], buttonShifts[buttonArrayStart + 5]);
		} else if (v == mButtonFN4) {
			scriptEditor.insertSnippet(buttonValues[buttonArrayStart + 6], buttonShifts[buttonArrayStart + 6]);
		} else if (v == mButtonQuotes) {
			// The quotes snippet is ignored while the suggestion list is open.
			if (!suggestionsShown)
				scriptEditor.insertSnippet(buttonValues[buttonArrayStart + 7], buttonShifts[buttonArrayStart + 7]);
		} else if (v == mButtonBack) {
			fileManager.checkModified(false, true);
		} else if (v == mButtonSearch) {
			setSearchVisible(true);
		} else if (v == mButtonFind) {
			findText(false);
		} else if (v == mButtonReplace) {
			findText(true);
		} else if (v == btnCloseFind) {
			setSearchVisible(false);
		} else if (v == mButtonPreview) {
			showPreview();
		}
	}

	/**
	 * Re-applies the current line count and marks the gutter width for recomputation with -1.
	 */
	final void refreshGutter() {
		if (scriptEditor != null) {
			scriptEditor.setLineCount(scriptEditor.lineCount);
			scriptEditor.gutterWidth = -1;
		}
	}

	/**
	 * Closes one layer per call, in this order: recent list, preview (only when closePreview is
	 * set), suggestions, then search (skipped when keepSearch is set). Returns false when nothing
	 * was open.
	 */
	final boolean handleBack(boolean keepSearch, boolean closePreview) {
		if (recentShown)
			toggleRecentLayout(false);
		else {
			if (closePreview && previewLayout.getVisibility() == View.VISIBLE) {
				fileManager.checkModified(false, true);
			} else if (suggestionsShown) {
				setSuggestionsVisible(false);
			} else {
				// With keepSearch set, an open search bar counts as nothing to close.
				if (!keepSearch) {
					if (searchLayout.getVisibility() == View.VISIBLE) {
						setSearchVisible(false);
					} else {
						return false;
					}
				} else
					return false;
			}
		}
		return true;	// Usually indicates whether this event was handled successfully.
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes one open layer. If none was open and file action 3 returns true, the
		// method returns false without handing the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	        if (handleBack(false, true))
	        	return true;
			if (fileManager.fileAction(3, null))
				return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * When input-method touches are enabled, the gesture detector sees every event first.
	 * gestureMode then says: 1 cancels the event for all children; 2 cancels events the detector
	 * consumed, and turns the first event after a scroll into a DOWN so the children start a fresh
	 * gesture.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled = false;
		if (touchHandler.enableInputMethodTouches) {
			handled = touchHandler.gestureDetector.onTouchEvent(event);
			if (touchHandler.gestureMode == 1) {
				event.setAction(MotionEvent.ACTION_CANCEL);
			} else if (touchHandler.gestureMode == 2) {
				if (event.getAction() == -13) {
					event.setAction(MotionEvent.ACTION_UP);
				} else if (handled) {
					event.setAction(MotionEvent.ACTION_CANCEL);
				} else if (touchHandler.scrolling) {
					event.setAction(MotionEvent.ACTION_DOWN);
					touchHandler.scrolling = false;
				}
			}
		}
		// The event, possibly rewritten above, still goes through normal dispatch, so the child
		// views receive the altered action.
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		// Watching stops and the editor's subscriptions are cleared before the activity is torn
		// down.
		scriptEditor.setWatching(false);
		scriptEditor.disposables.clear();
		super.onDestroy();
	}

	@Override
	public final void onBackKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (recentShown)
				toggleRecentLayout(false);
			else
				showPreview();
			break;
		default:
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		// Any menu selection first closes the top open layer, even if the item is not handled.
		handleBack(false, true);
		int id = item.getItemId();
		switch(id) {
		case R.id.menuSettings:
			openSettings();
			break;
		case R.id.newDocument:
			fileManager.fileAction(1, null);
			break;
		case R.id.openFile:
			fileManager.fileAction(2, null);
			break;
		case R.id.saveFile:
			fileManager.fileAction(-1, null);
			break;
		case R.id.saveFileAs:
			// Save-as opens the file browser with the current directory and name; its answer comes
			// back as request code 1.
			openFileBrowser(fileManager.state.workDir, fileManager.state.fileName);
			break;
		default:
			handled = false;
		}
		return handled;
	}
	
	@Override
	protected void onPause() {
		// Watching is switched off only when topLine is -1; file action 4 runs before the
		// superclass pauses.
		if (-1 == scriptEditor.topLine)
			scriptEditor.setWatching(false);
		fileManager.fileAction(4, null);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs the startup load again in non-initial mode with the same launch URI, then turns
		// watching on regardless of the state left by onPause.
		fileManager.autoLoadOnStart(false, launchUri);
		scriptEditor.setWatching(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
			// Result of the save-as browser. Directory and name are joined with no separator, so
			// WorkDir must end with its own.
			case 1: {
				if (resultCode == Activity.RESULT_OK) {
					String fName = "" + data.getStringExtra("FileName");
					String workdir = "" + data.getStringExtra("WorkDir");
					String fPath = workdir + fName;
					fileManager.state.setPath(fPath, workdir);
					fileManager.setSaving(true);
					boolean saved = fileManager.saveFile(false);
					// After a successful save the file type is taken from the new name;
					// highlighting is reloaded only if that type changed, and the recent list is
					// updated.
					if (saved) {
						int mode = fileManager.state.settings.fileType;
						fileManager.state.settings.fileType = setFileTypeByName(fPath);
						fileManager.updateTitle();
						if (mode != fileManager.state.settings.fileType)
							fileManager.reloadHighlight();
						fileManager.updateRecent();
					}
					// A failed save shows SaveErrorDialog, posted to the UI thread.
					if (!saved)
						runOnUiThread(new SaveErrorDialog(this, fName));
				}
				break;
			}
			// Request code 0 carries a chosen file to open: the path is stored, the file is opened
			// and the editor is reloaded.
			case 0 : {
				if (resultCode == Activity.RESULT_OK) {
					fileManager.state.setPath("" + data.getStringExtra("FileName"), "" + data.getStringExtra("WorkDir"));
					fileManager.openFile();
					fileManager.reload(this);
				}
				break;
			}

		}
	}

	final Editable getEditorText() {
		return scriptEditor.getText();
	}

	final int getCursorPosition() {
		return scriptEditor.getSelectionStart();
	}

	/**
	 * Slot 0 (the Tab button) keeps its label from the layout; slots 1 to 7 follow the current
	 * file type.
	 */
	private void updateButtonLabels() {
		int buttonArrayStart = scriptEditor.fileType * 8;
		mButtonFN1.setText(buttonLabels[buttonArrayStart + 1]);
		mButtonFN2.setText(buttonLabels[buttonArrayStart + 2]);
		mButtonHD1.setText(buttonLabels[buttonArrayStart + 3]);
		mButtonHD2.setText(buttonLabels[buttonArrayStart + 4]);
		mButtonFN3.setText(buttonLabels[buttonArrayStart + 5]);
		mButtonFN4.setText(buttonLabels[buttonArrayStart + 6]);
		mButtonQuotes.setText(buttonLabels[buttonArrayStart + 7]);
	}

	/**
	 * The negative button reads "don't save" only when which is 0, and "cancel" otherwise. With
	 * asURL the message and the neutral button switch to the auto-save variant.
	 */
	final void showSaveDialog(int which, boolean asNew, boolean asURL, String fName) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.unsaved));
		builder.setCancelable(true);
		builder.setMessage(getString(R.string.savetext));
		builder.setPositiveButton((asNew)
				? getString(R.string.save_as)
				: getString(R.string.save_file), new SaveDialogClick(this, asNew, fName, which));
		if (asURL) {
			builder.setMessage(getString(R.string.savetext_auto));
			builder.setNeutralButton(getString(R.string.autosave),
					new AutoSaveClick(this, fName));
		} else {
			builder.setNeutralButton(getString(R.string.cnl), DialogCancelClick.INSTANCE);
		}
		builder.setNegativeButton((0 == which)
				? getString(R.string.dontsave)
				: getString(R.string.cancel), new SaveNegativeClick(this, which, fName));
		builder.show();
	}

	/**
	 * A new document goes through action 6 with flag false; otherwise the caller's mode is passed
	 * through with flag true.
	 */
	final void saveOrOpen(boolean asNew, String fName, int mode) {
		if (asNew)
			fileManager.fileActionPath(6, fName, false);
		else {
			fileManager.fileActionPath(mode, fName, true);
		}
	}
	
	final void runSaveAs(String iDir) {
		fileManager.fileActionPath(5, iDir, true);
	}
	
	final void runFileOp(int type, String initDir) {
		fileManager.fileActionPath(type, initDir, false);
	}
	
	final void clearWebCache() {
		// Passing false clears only the WebView's in-memory cache, not its files on disk.
		webView.clearCache(false);
	}

	/**
	 * Returns whether the list was open. Closing it applies the first suggestion unless an insert
	 * is pending.
	 */
	final boolean dismissSuggestions() {
		boolean suggestionsWereShown = false;
		if (suggestionsShown) {
			suggestionsWereShown = true;
			setSuggestionsVisible(false);
			if (!scriptEditor.insertPending)
				scriptEditor.applySuggestion(0);
		}
		return suggestionsWereShown;
	}

	final void setSuggestionsVisible(boolean flag) {
		suggestionsShown = flag;
		if (flag) {
			suggestionsLayout.setVisibility(View.VISIBLE);
		} else {
			suggestionsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * matchPosition holds the start of the previous match, and a later search begins just past it.
	 * For example, "ab" last found at 10 makes the next search start at 12; after a replace it
	 * starts just past the replacement. -1 stands for "from the top": when nothing is found it
	 * resets to -1, so the next Find starts again from the top.
	 */
	private void findText(boolean replace) {
		String sf = mEditFind.getText().toString();
		int len = sf.length();
		Editable text = scriptEditor.getText();
		int fPos = matchPosition;
		if (fPos >= 0)
			fPos += len;
		// String.indexOf treats a negative start as 0, which is how -1 means searching from the
		// top.
		fPos = text.toString().indexOf(sf, fPos);
		matchPosition = fPos;
		if (-1 != matchPosition) {
			scriptEditor.requestFocus();
			scriptEditor.scrollTarget = fPos + 1500;
			scriptEditor.setSelection(fPos, len + fPos);
			if (replace && -1 != matchPosition) {
				sf = mEditReplace.getText().toString();
				text.replace(fPos, len + fPos, sf);
				matchPosition += sf.length() - len;
			}
			scriptEditor.scrollToLine(scriptEditor.lineAt(scriptEditor.getScrollY()));
		} else
			matchPosition = -1;
	}

	/**
	 * Does nothing when asked to hide a row that is already hidden. Showing closes the top layer,
	 * makes undo and redo visible and swaps in the up icon. The copy/paste row follows the same
	 * visibility, except when showing with showCPP, which leaves it unchanged.
	 */
	final void showNavi(boolean showNavi, boolean showCPP) {
		if (!(!showNavi && (naviLayout.getVisibility() != View.VISIBLE))) {
			int visibility = (showNavi) ? (View.VISIBLE) : (View.GONE);
			if (showNavi) {
				handleBack(false, true);
				if (mButtonUndo.getVisibility() != View.VISIBLE)
					mButtonUndo.setVisibility(visibility);
				if (mButtonRedo.getVisibility() != View.VISIBLE)
					mButtonRedo.setVisibility(visibility);
				mButtonUp.setImageDrawable(upIcon);
			} else
				mButtonUp.setImageDrawable(arrowsIcon);
			naviLayout.setVisibility(visibility);
			if (!(showCPP && showNavi)) {
				copyPasteLayout.setVisibility(visibility);
			}
		}
	}

	/**
	 * Opening restarts the search from the top, closes the top layer and hides the navigation row.
	 */
	final void setSearchVisible(boolean visible) {
		if (visible) {
			matchPosition = -1;
			handleBack(false, true);
			fileManager.showNavi(false);
		}
		searchLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Showing closes layers but passes closePreview false so the preview itself is kept. From
	 * Honeycomb MR1 the editor slides right by its width and fades over 200 ms, and
	 * PreviewAnimStart takes over; hiding slides the preview left. Older versions only swap
	 * visibility.
	 */
	protected void animatePreview(boolean show) {
		if (show)
			handleBack(false, false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			if (show) {
				LinearLayout pl = previewLayout;
				RelativeLayout tc = transitionsContainer;
				int tcWidth = tc.getWidth();
				tc.animate().translationX(tcWidth).alpha(0f).setDuration(200L)
						.setListener(new PreviewAnimStart(pl, tc));
			} else {
				LinearLayout pl = previewLayout;
				RelativeLayout tc = transitionsContainer;
				int plWidth = pl.getWidth();
				pl.animate().translationX(-plWidth).alpha(0f).setDuration(200L)
						.setListener(new PreviewAnimEnd(tc, pl));
			}
		} else {
			transitionsContainer.setVisibility((show) ? View.GONE : View.VISIBLE);
			previewLayout.setVisibility((show) ? View.VISIBLE : View.GONE);
		}
	}

	protected void toggleRecentLayout(boolean visible) {
		if (visible) {
			handleBack(false, true);
			extraLayout.setVisibility(View.GONE);
			// The rate row appears only with 4 to 8 recent files and more than nine launches: 5
			// files and 10 launches show it, 9 files do not.
			boolean showRate = fileManager.state.recentFiles.size() <= 8
					&& fileManager.state.recentFiles.size() >= 4
					&& fileManager.state.settings.launchCount > 9;
			rateLayout.setVisibility(showRate ? View.VISIBLE : View.GONE);
		} else if (mButtonUndo.getVisibility() == View.VISIBLE)
			extraLayout.setVisibility(View.VISIBLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			if (visible) {
				LinearLayout rl = recentLayout;
				rl.setVisibility(View.VISIBLE);
				rl.animate().translationX(0).alpha(1f).setDuration(100L)
						.setListener(new RecentAnimStart(rl));
			} else {
				LinearLayout lLayout = recentLayout;
				int lWidth = lLayout.getWidth();
				lLayout.animate().translationX(lWidth).alpha(0f).setDuration(100L)
						.setListener(new RecentAnimEnd(lLayout));
			}
		}
		else
			recentLayout.setVisibility((visible) ? View.VISIBLE : View.GONE);
		// Updated after the animation starts, so the handleBack call above still sees the panel as
		// closed.
		recentShown = visible;
	}

	/**
	 * A path with a fragment loads the page without it, then PageLoadCallback gets the full path
	 * 500 ms later on the main thread while scrollPending stays true. A null path renders the
	 * editor text as HTML in the given encoding.
	 */
	protected final void loadPage(final String fPath, String encoding) {
		scrollPending = false;
		if (null != fPath) {
			if (fPath.contains("#")) {
				final String fPathOnly = fPath.substring(0, fPath.indexOf('#'));
				scrollPending = true;
				webView.loadUrl(fPathOnly);
				Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new PageLoadCallback(this, fPath));
			} else
				webView.loadUrl(fPath);
		} else {
			webView.loadData(getEditorText().toString(), "text/html; charset=" + encoding, encoding);
		}
	}

	protected final void openSettings() {
		Intent intent = new Intent(getBaseContext(), Preferences.class);
        startActivity(intent);
	}

	/**
	 * An empty name is replaced by the default extension for the current file type; SaveDialog is
	 * always set, and the result arrives as request 1. Any exception is only printed.
	 */
	final void openFileBrowser(String workdir, String fName) {
		try {
			Intent intent = new Intent();
			intent.setClass(Editor.this, FileBrowser.class);
			if (!workdir.equals(""))
				intent.putExtra("WorkDir", workdir);
			if (!fName.equals(""))
				intent.putExtra("FileName", fName);
			else
				intent.putExtra("FileName", FileBrowser.extensionForType(scriptEditor.fileType));
			intent.putExtra("SaveDialog", "true");
			startActivityForResult(intent, 1);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	static final void dismissDialog(DialogInterface dialog) {
		dialog.dismiss();
	}

	/**
	 * Resets the name, sets the new type, marks the state modified and saves it. Highlighting runs
	 * and the extra row reappears only when changeFileType reports true.
	 */
	final void startNewDocument(AlertDialog dialog, int fileType) {
		fileManager.state.fileName = "";
		fileManager.state.settings.fileType = fileType;
		fileManager.state.modified = true;
		fileManager.state.save(getBaseContext(), true);
		fileManager.updateRecent();
		boolean updateHighlight = scriptEditor.changeFileType(fileType);
		updateButtonLabels();
		if (updateHighlight) {
			scriptEditor.runHighlightText();
			extraLayout.setVisibility(View.VISIBLE);
		}
		dialog.dismiss();
	}

	/**
	 * Takes the type from the file name, refreshes the button labels only when it changed, and
	 * returns the new type.
	 */
	final int setFileTypeByName(String fName) {
		int oldType = scriptEditor.fileType;
		scriptEditor.fileType = FileBrowser.fileTypeOf(fName);
		boolean typeChanged = oldType != scriptEditor.fileType;
		if (typeChanged)
			updateButtonLabels();
		return scriptEditor.fileType;
	}

}
