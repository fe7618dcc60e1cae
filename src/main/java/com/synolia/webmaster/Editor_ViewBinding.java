/*
 * Connects each of Editor's view fields to a view found by resource id under a given root, and
 * disconnects them again. The constructor uses Butter Knife's findRequiredViewAsType, which throws
 * if an id is missing or its view is not of the requested class, so the root must contain every id
 * listed. unbind clears its own target first, so a repeated call throws rather than running twice,
 * and then nulls the same fields it bound. EditorLite_ViewBinding extends this class: it binds
 * after this constructor and clears before this unbind.
 */
package com.synolia.webmaster;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolia.webmaster.DEMO.R;

public class Editor_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; a null value is what marks the bindings
     * as cleared.
     */
    private Editor target;

    /**
     * The quoted field descriptions only feed the exception message when a lookup fails; source is
     * the root that is searched.
     */
    public Editor_ViewBinding(Editor target, View source) {
        this.target = target;

        // Assignments write straight into Editor's fields, so those fields cannot be private, and
        // this class must stay in Editor's package.
        target.mButtonPreview = Utils.findRequiredViewAsType(source, R.id.buttonPreview, "field 'mButtonPreview'", ImageButton.class);

        target.mButtonTab = Utils.findRequiredViewAsType(source, R.id.buttonTab, "field 'mButtonTab'", Button.class);

        target.mButtonFN1 = Utils.findRequiredViewAsType(source, R.id.buttonFN1, "field 'mButtonFN1'", Button.class);

        target.mButtonFN2 = Utils.findRequiredViewAsType(source, R.id.buttonFN2, "field 'mButtonFN2'", Button.class);

        target.mButtonFN3 = Utils.findRequiredViewAsType(source, R.id.buttonFN3, "field 'mButtonFN3'", Button.class);

        target.mButtonFN4 = Utils.findRequiredViewAsType(source, R.id.buttonFN4, "field 'mButtonFN4'", Button.class);

        target.mButtonQuotes = Utils.findRequiredViewAsType(source, R.id.buttonQuotes, "field 'mButtonQuotes'", Button.class);

        target.mButtonHD1 = Utils.findRequiredViewAsType(source, R.id.buttonHD1, "field 'mButtonHD1'", Button.class);

        target.mButtonHD2 = Utils.findRequiredViewAsType(source, R.id.buttonHD2, "field 'mButtonHD2'", Button.class);

        target.mButtonRate = Utils.findRequiredViewAsType(source, R.id.buttonRate, "field 'mButtonRate'", Button.class);

        target.mButtonNoRate = Utils.findRequiredViewAsType(source, R.id.buttonNoRate, "field 'mButtonNoRate'", Button.class);

        // mButtonBack is bound as an ImageView. An ImageButton in the layout would still match,
        // since it extends ImageView, but a Button would fail the type check.
        target.mButtonBack = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'mButtonBack'", ImageView.class);

        target.btnCloseFind = Utils.findRequiredViewAsType(source, R.id.buttonCloseFind, "field 'btnCloseFind'", ImageView.class);

        // Field and id names differ here and in several later lookups (switchToolbar, viewLayout,
        // recentView, editSearch, fullFrame), so search by id, not by field name, when editing the
        // layout.
        target.mButtonShowToolbar = Utils.findRequiredViewAsType(source, R.id.switchToolbar, "field 'mButtonShowToolbar'", ImageView.class);

        target.mButtonUndo = Utils.findRequiredViewAsType(source, R.id.buttonUndo, "field 'mButtonUndo'", ImageButton.class);

        target.mButtonRedo = Utils.findRequiredViewAsType(source, R.id.buttonRedo, "field 'mButtonRedo'", ImageButton.class);

        // mButtonUp takes the view with id buttonArrows; no buttonUp id appears among these
        // lookups.
        target.mButtonUp = Utils.findRequiredViewAsType(source, R.id.buttonArrows, "field 'mButtonUp'", ImageButton.class);

        target.mButtonDown = Utils.findRequiredViewAsType(source, R.id.buttonDown, "field 'mButtonDown'", ImageButton.class);

        target.mButtonLeft = Utils.findRequiredViewAsType(source, R.id.buttonLeft, "field 'mButtonLeft'", ImageButton.class);

        target.mButtonRight = Utils.findRequiredViewAsType(source, R.id.buttonRight, "field 'mButtonRight'", ImageButton.class);

        target.mButtonSearch = Utils.findRequiredViewAsType(source, R.id.buttonSearch, "field 'mButtonSearch'", ImageButton.class);

        target.mButtonCopy = Utils.findRequiredViewAsType(source, R.id.buttonCopy, "field 'mButtonCopy'", Button.class);

        target.mButtonPaste = Utils.findRequiredViewAsType(source, R.id.buttonPaste, "field 'mButtonPaste'", Button.class);

        // These fields are bound as LinearLayout; changing one of these views in the layout to
        // another layout class breaks the lookup.
        target.previewLayout = Utils.findRequiredViewAsType(source, R.id.viewLayout, "field 'previewLayout'", LinearLayout.class);

        target.recentLayout = Utils.findRequiredViewAsType(source, R.id.recentView, "field 'recentLayout'", LinearLayout.class);

        target.switchRecentLayout = Utils.findRequiredViewAsType(source, R.id.switchRecent, "field 'switchRecentLayout'", LinearLayout.class);

        target.rateLayout = Utils.findRequiredViewAsType(source, R.id.rateView, "field 'rateLayout'", LinearLayout.class);

        target.extraLayout = Utils.findRequiredViewAsType(source, R.id.layoutTextExtra, "field 'extraLayout'", LinearLayout.class);

        target.naviLayout = Utils.findRequiredViewAsType(source, R.id.layoutNavi, "field 'naviLayout'", LinearLayout.class);

        target.copyPasteLayout = Utils.findRequiredViewAsType(source, R.id.layoutCopyPaste, "field 'copyPasteLayout'", LinearLayout.class);

        target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.rowButtons, "field 'mainToolbar'", LinearLayout.class);

        // searchLayout, suggestionsLayout, loadingPanel and transitionsContainer must be
        // RelativeLayouts instead.
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchLayout'", RelativeLayout.class);

        target.suggestionsLayout = Utils.findRequiredViewAsType(source, R.id.layoutSuggestions, "field 'suggestionsLayout'", RelativeLayout.class);

        target.mButtonGoto = Utils.findRequiredViewAsType(source, R.id.buttonGoto, "field 'mButtonGoto'", Button.class);

        target.mButtonFind = Utils.findRequiredViewAsType(source, R.id.buttonFind, "field 'mButtonFind'", Button.class);

        target.mButtonReplace = Utils.findRequiredViewAsType(source, R.id.buttonReplace, "field 'mButtonReplace'", Button.class);

        target.mEditGoto = Utils.findRequiredViewAsType(source, R.id.editGoto, "field 'mEditGoto'", EditText.class);

        target.mEditFind = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'mEditFind'", EditText.class);

        target.mEditReplace = Utils.findRequiredViewAsType(source, R.id.editReplace, "field 'mEditReplace'", EditText.class);

        target.suggestView = Utils.findRequiredViewAsType(source, R.id.rowSuggestions, "field 'suggestView'", ListView.class);

        target.recentListView = Utils.findRequiredViewAsType(source, R.id.recentList, "field 'recentListView'", ListView.class);

        target.btnClose = Utils.findRequiredViewAsType(source, R.id.buttonClose, "field 'btnClose'", ImageView.class);

        target.fileNameView = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileNameView'", TextView.class);

        // textViewPreview is the view that EditorLite.showPreview writes its lite_ver text into.
        target.textViewPreview = Utils.findRequiredViewAsType(source, R.id.fileNamePreview, "field 'textViewPreview'", TextView.class);

        // The main WebView is bound like any other field; the lookup neither creates nor
        // configures it.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webViewMain, "field 'webView'", WebView.class);

        target.loadingPanel = Utils.findRequiredViewAsType(source, R.id.loadingPanel, "field 'loadingPanel'", RelativeLayout.class);

        target.transitionsContainer = Utils.findRequiredViewAsType(source, R.id.fullFrame, "field 'transitionsContainer'", RelativeLayout.class);

    }

    /**
     * Clears the bound fields; a second call fails.
     */
    @Override
    public void unbind() {
        // Reads target into a local and nulls the field before clearing, so a second call fails at
        // the check instead of running the clearing again.
        Editor target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling drops the Editor's references to the views; it does not detach or destroy them.
        target.mButtonPreview = null;
        target.mButtonTab = null;
        target.mButtonFN1 = null;
        target.mButtonFN2 = null;
        target.mButtonFN3 = null;
        target.mButtonFN4 = null;
        target.mButtonQuotes = null;
        target.mButtonHD1 = null;
        target.mButtonHD2 = null;
        target.mButtonRate = null;
        target.mButtonNoRate = null;
        target.mButtonBack = null;
        target.btnCloseFind = null;
        target.mButtonShowToolbar = null;
        target.mButtonUndo = null;
        target.mButtonRedo = null;
        target.mButtonUp = null;
        target.mButtonDown = null;
        target.mButtonLeft = null;
        target.mButtonRight = null;
        target.mButtonSearch = null;
        target.mButtonCopy = null;
        target.mButtonPaste = null;
        target.previewLayout = null;
        target.recentLayout = null;
        target.switchRecentLayout = null;
        target.rateLayout = null;
        target.extraLayout = null;
        target.naviLayout = null;
        target.copyPasteLayout = null;
        target.mainToolbar = null;
        target.searchLayout = null;
        target.suggestionsLayout = null;
        target.mButtonGoto = null;
        target.mButtonFind = null;
        target.mButtonReplace = null;
        target.mEditGoto = null;
        target.mEditFind = null;
        target.mEditReplace = null;
        target.suggestView = null;
        target.recentListView = null;
        target.btnClose = null;
        target.fileNameView = null;
        target.textViewPreview = null;
        // Only the field is cleared; the WebView itself is not destroyed here.
        target.webView = null;
        target.loadingPanel = null;
        // A new field needs both a lookup in the constructor and a null here; the two lists run in
        // the same order.
        target.transitionsContainer = null;
    }
}
