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

import com.synolia.webmaster.DEMO.R;

public class Editor_ViewBinding implements Unbinder {

    /**
     * Binds each Editor field to a view found by id inside source. Every lookup happens here, so
     * the layout must already be inflated.
     */
    public Editor_ViewBinding(Editor target, View source) {
        target.mButtonPreview = butterknife.a.a_2.a(source, R.id.buttonPreview, "field 'mButtonPreview'", ImageButton.class);

        target.mButtonTab = butterknife.a.a_2.a(source, R.id.buttonTab, "field 'mButtonTab'", Button.class);

        target.mButtonFN1 = butterknife.a.a_2.a(source, R.id.buttonFN1, "field 'mButtonFN1'", Button.class);

        target.mButtonFN2 = butterknife.a.a_2.a(source, R.id.buttonFN2, "field 'mButtonFN2'", Button.class);

        target.mButtonFN3 = butterknife.a.a_2.a(source, R.id.buttonFN3, "field 'mButtonFN3'", Button.class);

        target.mButtonFN4 = butterknife.a.a_2.a(source, R.id.buttonFN4, "field 'mButtonFN4'", Button.class);

        target.mButtonQuotes = butterknife.a.a_2.a(source, R.id.buttonQuotes, "field 'mButtonQuotes'", Button.class);

        target.mButtonHD1 = butterknife.a.a_2.a(source, R.id.buttonHD1, "field 'mButtonHD1'", Button.class);

        target.mButtonHD2 = butterknife.a.a_2.a(source, R.id.buttonHD2, "field 'mButtonHD2'", Button.class);

        target.mButtonRate = butterknife.a.a_2.a(source, R.id.buttonRate, "field 'mButtonRate'", Button.class);

        target.mButtonNoRate = butterknife.a.a_2.a(source, R.id.buttonNoRate, "field 'mButtonNoRate'", Button.class);

        // Back, close-find and toolbar switch are bound as ImageView, not Button.
        target.mButtonBack = butterknife.a.a_2.a(source, R.id.buttonBack, "field 'mButtonBack'", ImageView.class);

        target.btnCloseFind = butterknife.a.a_2.a(source, R.id.buttonCloseFind, "field 'btnCloseFind'", ImageView.class);

        target.mButtonShowToolbar = butterknife.a.a_2.a(source, R.id.switchToolbar, "field 'mButtonShowToolbar'", ImageView.class);

        target.mButtonUndo = butterknife.a.a_2.a(source, R.id.buttonUndo, "field 'mButtonUndo'", ImageButton.class);

        target.mButtonRedo = butterknife.a.a_2.a(source, R.id.buttonRedo, "field 'mButtonRedo'", ImageButton.class);

        // The field is mButtonUp but the id is buttonArrows; renaming either side must keep this
        // pairing.
        target.mButtonUp = butterknife.a.a_2.a(source, R.id.buttonArrows, "field 'mButtonUp'", ImageButton.class);

        target.mButtonDown = butterknife.a.a_2.a(source, R.id.buttonDown, "field 'mButtonDown'", ImageButton.class);

        target.mButtonLeft = butterknife.a.a_2.a(source, R.id.buttonLeft, "field 'mButtonLeft'", ImageButton.class);

        target.mButtonRight = butterknife.a.a_2.a(source, R.id.buttonRight, "field 'mButtonRight'", ImageButton.class);

        target.mButtonSearch = butterknife.a.a_2.a(source, R.id.buttonSearch, "field 'mButtonSearch'", ImageButton.class);

        target.mButtonCopy = butterknife.a.a_2.a(source, R.id.buttonCopy, "field 'mButtonCopy'", Button.class);

        target.mButtonPaste = butterknife.a.a_2.a(source, R.id.buttonPaste, "field 'mButtonPaste'", Button.class);

        // previewLayout is bound to id viewLayout.
        target.previewLayout = butterknife.a.a_2.a(source, R.id.viewLayout, "field 'previewLayout'", LinearLayout.class);

        // recentLayout is bound to id recentView, and switchRecentLayout below to switchRecent.
        target.recentLayout = butterknife.a.a_2.a(source, R.id.recentView, "field 'recentLayout'", LinearLayout.class);

        target.switchRecentLayout = butterknife.a.a_2.a(source, R.id.switchRecent, "field 'switchRecentLayout'", LinearLayout.class);

        target.rateLayout = butterknife.a.a_2.a(source, R.id.rateView, "field 'rateLayout'", LinearLayout.class);

        target.extraLayout = butterknife.a.a_2.a(source, R.id.layoutTextExtra, "field 'extraLayout'", LinearLayout.class);

        target.naviLayout = butterknife.a.a_2.a(source, R.id.layoutNavi, "field 'naviLayout'", LinearLayout.class);

        target.copyPasteLayout = butterknife.a.a_2.a(source, R.id.layoutCopyPaste, "field 'copyPasteLayout'", LinearLayout.class);

        // mainToolbar is bound to id rowButtons.
        target.mainToolbar = butterknife.a.a_2.a(source, R.id.rowButtons, "field 'mainToolbar'", LinearLayout.class);

        // searchLayout and suggestionsLayout are RelativeLayouts, unlike the LinearLayouts above.
        target.searchLayout = butterknife.a.a_2.a(source, R.id.searchView, "field 'searchLayout'", RelativeLayout.class);

        target.suggestionsLayout = butterknife.a.a_2.a(source, R.id.layoutSuggestions, "field 'suggestionsLayout'", RelativeLayout.class);

        target.mButtonGoto = butterknife.a.a_2.a(source, R.id.buttonGoto, "field 'mButtonGoto'", Button.class);

        target.mButtonFind = butterknife.a.a_2.a(source, R.id.buttonFind, "field 'mButtonFind'", Button.class);

        target.mButtonReplace = butterknife.a.a_2.a(source, R.id.buttonReplace, "field 'mButtonReplace'", Button.class);

        target.mEditGoto = butterknife.a.a_2.a(source, R.id.editGoto, "field 'mEditGoto'", EditText.class);

        // mEditFind is bound to id editSearch.
        target.mEditFind = butterknife.a.a_2.a(source, R.id.editSearch, "field 'mEditFind'", EditText.class);

        target.mEditReplace = butterknife.a.a_2.a(source, R.id.editReplace, "field 'mEditReplace'", EditText.class);

        // suggestView is bound to id rowSuggestions.
        target.suggestView = butterknife.a.a_2.a(source, R.id.rowSuggestions, "field 'suggestView'", ListView.class);

        target.recentListView = butterknife.a.a_2.a(source, R.id.recentList, "field 'recentListView'", ListView.class);

        target.btnClose = butterknife.a.a_2.a(source, R.id.buttonClose, "field 'btnClose'", ImageView.class);

        target.fileNameView = butterknife.a.a_2.a(source, R.id.fileName, "field 'fileNameView'", TextView.class);

        // textViewPreview is bound to id fileNamePreview; EditorLite null-checks it before use.
        target.textViewPreview = butterknife.a.a_2.a(source, R.id.fileNamePreview, "field 'textViewPreview'", TextView.class);

        // webView is bound to id webViewMain.
        target.webView = butterknife.a.a_2.a(source, R.id.webViewMain, "field 'webView'", WebView.class);

        target.loadingPanel = butterknife.a.a_2.a(source, R.id.loadingPanel, "field 'loadingPanel'", RelativeLayout.class);

        // transitionsContainer is bound to id fullFrame.
        target.transitionsContainer = butterknife.a.a_2.a(source, R.id.fullFrame, "field 'transitionsContainer'", RelativeLayout.class);

    }
}
