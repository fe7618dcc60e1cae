/*
 * EditText that keeps its own undo and redo stacks from a TextWatcher, rebuilds a table of layout
 * lines for the line-number gutter, and colours the whole text with regular expressions for the
 * file type after every edit. The watcher's three callbacks share state: beforeTextChanged keeps
 * the removed text, onTextChanged records the change, and afterTextChanged acts on it. When a
 * single character is typed the editor may indent, close an HTML tag or refresh suggestions, and
 * it reports edits, pinch zooms and suggestion lists to an EditorTouchListener. Nothing is
 * recorded or acted on until setWatching(true) and setEditorListener have been called.
 */
package com.synolia.webmaster;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.EditText;
import android.widget.ScrollView;

import com.synolia.webmaster.DEMO.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The editing view: a gutter of line numbers, colours by file type (0 html, 1 js, 2 css, 3 php,
 * 4 text), undo and redo, snippets, suggestions, auto-indent and auto-closing of tags.
 */
public class SourceEditor extends EditText {

	/** Lines of margin above the cursor for the scroll still due after a document loads; -1 when none. */
	int topLine = -1;
	/** The line last scrolled to. */
	int scrollTarget = 0;
	/**
	 * The count last given to setLineCount; onDraw passes it again to measure a reset gutter.
	 */
	int lineCount = 0;
	/** The gutter's width in pixels; -1 to measure it again. */
	int gutterWidth = -1;
	/**
	 * Kept at 1 or more, so lineAt never divides by zero.
	 */
	int lineHeight = 1;
	final List<LineEntry> lines = new ArrayList<>();
	boolean lineNumbers = false;
	boolean autoIndent = false;
	boolean autoComplete = false;
	boolean autoCloseTags = false;
	boolean syntaxHighlight = false;
	boolean darkTheme = false;
	/**
	 * True only when suggest was called with pending set and found words.
	 */
	boolean insertPending = false;
	float density = 1f;
	/**
	 * Width of "1" in the line-number paint; the gutter allows this much per digit.
	 */
	float charWidth = 1f;
	final Paint lineNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint gutterPaint = new Paint();
	int cursorPosition = 0;
	int fileType = 0;
	final ZoomControl zoomControl = new ZoomControl();
	final CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * Word arrays indexed by fileType; type 4 and above have none, so suggest finds nothing for
	 * them.
	 */
	private static final int[] WORDS = {R.array.words_html, R.array.words_js, R.array.words_css, R.array.words_php};
	/**
	 * Padded with spaces so a contains test on " col " matches whole names only, while " co " does
	 * not.
	 */
	private static final String VOID_TAGS = " area base br col embed hr img input link meta param source track wbr ";
	/**
	 * Matches a whole opening tag with its name in group 1; "</p>" and "<!--" fail because a
	 * letter must follow "<".
	 */
	private static final Pattern OPEN_TAG = Pattern.compile("<([A-Za-z][\\w:-]*)(\\s[^<>]*)?>");
	/**
	 * An unclosed block runs to the end of the text, so everything after an open "<?php" is
	 * coloured as PHP.
	 */
	private static final Pattern PHP = Pattern.compile("<\\?php[\\s\\S]*?(\\?>|$)");
	/**
	 * Quoted strings stop at a line break and the closing quote is optional, so a string still
	 * being typed is coloured to the end of its line.
	 */
	private static final String STRINGS = "\"(\\\\.|[^\"\\\\\\n])*\"?|'(\\\\.|[^'\\\\\\n])*'?";
	private static final String COMMENTS = "//.*|/\\*[\\s\\S]*?(\\*/|$)";
	/** Per file type, pairs of a pattern and a colour slot: 0 tag or keyword, 1 attribute or property, 2 string, 3 comment, 4 selector or variable. */
	private static final Object[][] RULES = {
			{"</?[A-Za-z!][\\w:-]*|/?>", 0, "[\\w:-]+(?==)", 1, STRINGS, 2, "<!--[\\s\\S]*?(-->|$)", 3},
			{"\\b(break|case|catch|class|const|continue|do|else|false|finally|for|function|if|in|let|new|null"
					+ "|return|switch|this|throw|true|try|typeof|var|while)\\b", 0, STRINGS, 2, COMMENTS, 3},
			{"[^{}\\s;][^{};]*(?=\\{)", 4, "[\\w-]+(?=\\s*:[^{}]*[;}])", 1, STRINGS, 2, "/\\*[\\s\\S]*?(\\*/|$)", 3},
			{"\\$\\w+", 4, "\\b(array|as|break|class|echo|else|elseif|for|foreach|function|if|new|null|print"
					+ "|public|return|while)\\b", 0, STRINGS, 2, COMMENTS + "|#.*", 3},
	};
	/**
	 * Row 0 is the light theme and row 1 the dark one; the columns are RULES' colour slots 0 to 4.
	 */
	private static final int[][] COLORS = {
			{0xFF0030A0, 0xFF906000, 0xFF008020, 0xFF808080, 0xFFA00060},
			{0xFF70A0FF, 0xFFE0C060, 0xFF80D080, 0xFF8090A0, 0xFFFF80C0}};
	private static final Pattern[][] PATTERNS = new Pattern[RULES.length][];

	static {
		for (int t = 0; t < RULES.length; t++) {
			// Each rule is a pattern followed by a slot, so a row of 8 entries gives 4 patterns;
			// PATTERNS[t][i] gets its slot from RULES[t][2i+1].
			PATTERNS[t] = new Pattern[RULES[t].length / 2];
			for (int i = 0; i < PATTERNS[t].length; i++)
				PATTERNS[t][i] = Pattern.compile((String) RULES[t][2 * i]);
		}
	}

	private Context context;
	private EditorTouchListener listener;
	private boolean watching = false;
	private boolean skipChange = false;
	/**
	 * True while undoRedo replaces text, so that replacement records no new edit and sets off no
	 * indent, tag closing or suggestions.
	 */
	private boolean restoring = false;
	/**
	 * Guards textChanged against re-entry: its own inserts fire the watcher again, and that inner
	 * pass returns early.
	 */
	private boolean busy = false;
	/**
	 * Newest first: push and poll both work at the head of the deque.
	 */
	private final ArrayDeque<Edit> undoStack = new ArrayDeque<>();
	private final ArrayDeque<Edit> redoStack = new ArrayDeque<>();
	private String removed = "";
	private int changeStart;
	private int changeCount;
	/**
	 * The word range from the latest suggest call, which applySuggestion replaces.
	 */
	private int wordStart;
	private int wordEnd;
	/**
	 * Read before any setPadding call, so it is the view's first left padding, used as the gutter
	 * width when line numbers are off.
	 */
	private final int basePadding;
	private final ScaleGestureDetector scaleDetector;

	/** One change of the text: before was replaced by after at start. */
	private static final class Edit {
		final int start;
		final String before;
		final String after;

		Edit(int start, String before, String after) {
			this.start = start;
			this.before = before;
			this.after = after;
		}
	}

	/** Changes the text size by a step and measures the gutter again. */
	final class ZoomControl {
		void zoomIn() {
			zoom(2);
		}

		void zoomOut() {
			zoom(-2);
		}

		private void zoom(int step) {
			// Each step is 2 scaled pixels with a floor of 6: at density 2, a 28 px size zooms in
			// to 32 and never drops below 12.
			float size = Math.max(6 * density, getTextSize() + step * density);
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			lineNumberPaint.setTextSize(size - density);
			charWidth = lineNumberPaint.measureText("1");
			// updateMetrics sets gutterWidth to -1, so the next onDraw sizes the gutter for the
			// new digit width.
			updateMetrics();
		}
	}

	public SourceEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		basePadding = getPaddingLeft();
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Copied here because by onTextChanged the old characters are already gone.
				removed = s.subSequence(start, start + count).toString();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				recordChange(s, start, count);
			}

			@Override
			public void afterTextChanged(Editable s) {
				textChanged(s);
			}
		});
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			private float startSpan;

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				startSpan = detector.getCurrentSpan();
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				// The span ratio from the start to the end of the pinch, with the start floored at
				// 1 to avoid dividing by zero: 200 to 300 px gives 1.5, a zoom in, while 200 to
				// 180 gives 0.9, which does nothing.
				float ratio = detector.getCurrentSpan() / Math.max(1f, startSpan);
				if (listener != null && (ratio > 1.25f || ratio < 0.8f))
					listener.onZoom(ratio > 1f);
			}
		});
	}

	void setContext(Context context) {
		this.context = context;
	}

	void setEditorListener(EditorTouchListener listener) {
		this.listener = listener;
	}

	void setWatching(boolean watching) {
		this.watching = watching;
	}

	/** The next change, a loaded text, is not recorded for undo. */
	void skipNextChange() {
		skipChange = true;
	}

	/** Told the length of a text about to be loaded: the undo history of the old one is dropped. */
	void clearHistory(int length) {
		// Redo is cleared too, so no edit from the old text can be replayed onto the new one.
		undoStack.clear();
		redoStack.clear();
	}

	/** Places the cursor at cursorPosition, within length. */
	void setEditorPos(int length) {
		// Clamped to 0 up to the smaller of length and the text's length: a stored 500 in a
		// 120-character text puts the cursor at 120.
		setSelection(Math.max(0, Math.min(cursorPosition, Math.min(length, getText().length()))));
	}

	static int countLines(String text) {
		int count = 1;
		// Newlines plus one: "a\nb" gives 2 and "a\nb\n" gives 3.
		for (int i = text.indexOf('\n'); i != -1; i = text.indexOf('\n', i + 1))
			count++;
		return count;
	}

	boolean changeFileType(int type) {
		boolean changed = type != fileType;
		fileType = type;
		return changed;
	}

	void updateMetrics() {
		lineHeight = Math.max(1, getLineHeight());
		gutterWidth = -1;
	}

	/** 0 when there are no line numbers; the gutter grows with the count's digits. */
	void setLineCount(int count) {
		lineCount = count;
		// Digits plus one, times charWidth, plus 6 dp: 250 lines with charWidth 10 at density 2
		// give (3+1)*10+12 = 52 px.
		int width = lineNumbers && count > 0
				? (int) ((String.valueOf(count).length() + 1) * charWidth + 6 * density) : basePadding;
		// setPadding runs only when the width changes, because it requests a new layout.
		if (width != gutterWidth) {
			gutterWidth = width;
			setPadding(width, getPaddingTop(), getPaddingRight(), getPaddingBottom());
		}
	}

	/** The layout line at y pixels from the top of the scroll view's content. */
	int lineAt(int y) {
		return Math.max(0, y / lineHeight);
	}

	void scrollToLine(int line) {
		scrollTarget = line;
		if (getParent() instanceof ScrollView)
			((ScrollView) getParent()).scrollTo(0, line * lineHeight);
	}

	/** Replaces the selection with value and moves the cursor by shift from its end. */
	void insertSnippet(String value, int shift) {
		int start = Math.min(getSelectionStart(), getSelectionEnd());
		int end = Math.max(getSelectionStart(), getSelectionEnd());
		getText().replace(start, end, value);
		// A negative shift lands inside the snippet: "<b></b>" with shift -4 leaves the cursor
		// between the tags; the result is clamped to the text.
		setSelection(Math.max(0, Math.min(getText().length(), start + value.length() + shift)));
	}

	/** Null opens the suggestions for the word at the cursor, to be inserted on a tap. */
	void insertText(String text, int start, int end) {
		if (text == null)
			suggest(true);
		else {
			getText().replace(start, end, text);
			setSelection(start + text.length());
		}
	}

	/** Replaces the word's typed letters with suggestion i. */
	void applySuggestion(int i) {
		// An index beyond the adapter's count, or a missing listener, does nothing.
		if (listener != null && i < listener.fileManager.suggestArray.getCount())
			insertText(listener.fileManager.suggestArray.getItem(i), wordStart, wordEnd);
	}

	/** 1 undoes the last edit, 0 redoes the last undone one. */
	void undoRedo(int undo) {
		ArrayDeque<Edit> from = undo == 1 ? undoStack : redoStack;
		// poll gives null on an empty stack, so undo or redo with no history does nothing.
		Edit edit = from.poll();
		if (edit == null)
			return;
		String remove = undo == 1 ? edit.after : edit.before;
		String insert = undo == 1 ? edit.before : edit.after;
		restoring = true;
		// Typing "x" at 5 records (5, "", "x"): undo replaces one character at 5 with "", and redo
		// puts "x" back.
		getText().replace(edit.start, edit.start + remove.length(), insert);
		restoring = false;
		setSelection(edit.start + insert.length());
		(undo == 1 ? redoStack : undoStack).push(edit);
	}

	void runHighlightText() {
		Editable text = getText();
		// Every colour span is removed first, so with highlighting off or an unknown type the text
		// is left plain.
		for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class))
			text.removeSpan(span);
		if (!syntaxHighlight || fileType >= RULES.length)
			return;
		String s = text.toString();
		// PHP is first coloured as HTML; each PHP block is then covered with the plain text colour
		// and coloured with the PHP rules.
		colour(text, s, fileType == 3 ? 0 : fileType, 0, s.length());
		if (fileType == 3)
			for (Matcher m = PHP.matcher(s); m.find(); ) {
				text.setSpan(new ForegroundColorSpan(getCurrentTextColor()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				colour(text, s, 3, m.start(), m.end());
			}
	}

	private void colour(Editable text, String s, int type, int from, int to) {
		int[] colors = COLORS[darkTheme ? 1 : 0];
		// Matching is limited to the from..to region, and zero-length matches get no span.
		for (int i = 0; i < PATTERNS[type].length; i++)
			for (Matcher m = PATTERNS[type][i].matcher(s).region(from, to); m.find(); )
				if (m.end() > m.start())
					text.setSpan(new ForegroundColorSpan(colors[(Integer) RULES[type][2 * i + 1]]),
							m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Fills the suggestions with the file type's words that start with the letters before the
	 * cursor; pending marks a list opened for insertion (the quotes button's long press).
	 */
	private void suggest(boolean pending) {
		Editable s = getText();
		wordEnd = getSelectionStart();
		wordStart = wordEnd;
		// Mode 20 walks back over dots and dashes too: in "a font-si" with the cursor at the end,
		// the prefix is "font-si".
		while (wordStart > 0 && !CharUtils.isDelimiter(s.charAt(wordStart - 1), 20))
			wordStart--;
		String prefix = s.subSequence(wordStart, wordEnd).toString();
		List<String> found = new ArrayList<>();
		// Unless pending, an empty prefix offers nothing; when pending, every word of the type is
		// offered. A word equal to the prefix is left out.
		if (fileType < WORDS.length && (pending || prefix.length() > 0))
			for (String word : context.getResources().getStringArray(WORDS[fileType]))
				if (word.startsWith(prefix) && !word.equals(prefix))
					found.add(word);
		insertPending = pending && !found.isEmpty();
		if (listener != null)
			listener.onSuggestions(found);
	}

	private void buildLines() {
		lines.clear();
		Layout layout = getLayout();
		// Before the first layout there is no Layout, and the table stays empty.
		if (layout == null)
			return;
		CharSequence text = getText();
		int number = 0;
		for (int i = 0; i < layout.getLineCount(); i++) {
			LineEntry entry = new LineEntry();
			entry.start = layout.getLineStart(i);
			// "ab\ncd" gives lines numbered 1 and 2; if "cd" wraps as "c" and "d", the "d" line
			// keeps 0.
			if (entry.start == 0 || text.charAt(entry.start - 1) == '\n')
				entry.number = ++number;
			lines.add(entry);
		}
	}

	private void recordChange(CharSequence s, int start, int count) {
		// The range is stored even for skipped or unwatched changes, because textChanged reads it
		// afterwards.
		changeStart = start;
		changeCount = count;
		if (skipChange) {
			skipChange = false;
			return;
		}
		if (watching && !restoring) {
			undoStack.push(new Edit(start, removed, s.subSequence(start, start + count).toString()));
			// Any new edit clears redo, so redo only replays edits straight after an undo.
			redoStack.clear();
		}
	}

	private void textChanged(Editable s) {
		// Rebuilt before the early return, so the gutter table stays current even while not
		// watching.
		buildLines();
		if (!watching || busy || listener == null)
			return;
		busy = true;
		listener.onEdit();
		if (lineNumbers)
			setLineCount(countLines(s.toString()));
		// Only one inserted character that replaces nothing counts as typing; pastes, deletions
		// and undo skip indent, tag closing and suggestions.
		if (!restoring && changeCount == 1 && removed.isEmpty()) {
			char c = s.charAt(changeStart);
			if (c == '\n' && autoIndent)
				indent(s, changeStart);
			else if (c == '>' && autoCloseTags && (fileType == 0 || fileType == 3))
				closeTag(s, changeStart);
			if (autoComplete)
				suggest(false);
		}
		runHighlightText();
		busy = false;
	}

	/** The new line after pos starts with the previous line's leading white space. */
	private void indent(Editable s, int pos) {
		// Searching from pos - 1 finds the newline before the current line, or -1, which gives 0
		// on the first line: Enter after "  if(x)" inserts those two spaces after the new line
		// break.
		int lineStart = s.toString().lastIndexOf('\n', pos - 1) + 1;
		int end = lineStart;
		while (end < pos && (s.charAt(end) == ' ' || s.charAt(end) == '\t'))
			end++;
		if (end > lineStart)
			s.insert(pos + 1, s.subSequence(lineStart, end).toString());
	}

	/** The ">" at pos ends an opening tag: its closing tag goes after the cursor. */
	private void closeTag(Editable s, int pos) {
		int open = s.toString().lastIndexOf('<', pos);
		// open < pos, since the character at pos is ">", so pos - 1 is in range; a "/>" ending
		// such as "<br/>" is skipped.
		if (open < 0 || s.charAt(pos - 1) == '/')
			return;
		Matcher m = OPEN_TAG.matcher(s.subSequence(open, pos + 1));
		// "<div class="a">" inserts "</div>", keeping the name's typed case, while "<img src="x">"
		// is a void tag and inserts nothing.
		if (m.matches() && !VOID_TAGS.contains(" " + m.group(1).toLowerCase() + " ")) {
			s.insert(pos + 1, "</" + m.group(1) + ">");
			// The cursor goes back to just after ">", between the two tags.
			setSelection(pos + 1);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		buildLines();
		// A pending scroll runs once, on the first layout that has line positions: the cursor's
		// line minus topLine, floored at 0, becomes the target line.
		if (topLine >= 0 && getLayout() != null) {
			int line = getLayout().getLineForOffset(getSelectionStart()) - topLine;
			topLine = -1;
			scrollToLine(Math.max(0, line));
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null)
			listener.onResize();
	}

	/** Enter while the suggestions show takes the first one. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Enter is consumed only when onWordEnd reports shown suggestions; otherwise the key works
		// as usual.
		if (keyCode == KeyEvent.KEYCODE_ENTER && listener != null && listener.onWordEnd())
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Events with two or more pointers go only to the scale detector and are reported as
		// handled.
		return event.getPointerCount() > 1 || super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (gutterWidth == -1)
			setLineCount(lineCount);
		Layout layout = getLayout();
		if (lineNumbers && lineCount > 0 && layout != null) {
			int x = getScrollX();
			// Drawn from getScrollX, so the gutter stays at the left edge when the text scrolls
			// sideways; its last 3 dp are left uncovered.
			canvas.drawRect(x, 0, x + gutterWidth - 3 * density, getHeight(), gutterPaint);
			for (int i = 0; i < lines.size(); i++)
				if (lines.get(i).number > 0)
					canvas.drawText(String.valueOf(lines.get(i).number), x + 2 * density,
							layout.getLineBaseline(i) + getTotalPaddingTop(), lineNumberPaint);
		}
		// The text is drawn after the gutter, on top of it.
		super.onDraw(canvas);
	}
}
