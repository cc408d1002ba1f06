/*
 * A full-width dialog without a title, built from a layout resource, with an OK button, a cancel
 * button and a text view. The caller sets the text, the item and the callback, and picks the
 * cancel button's behaviour with setButtonMode. The click listeners read versionInfo and
 * updateCallback from this dialog at click time, so both must be set before the user can press OK.
 */
package com.zentetor.wordoffice.documentviewer.zoom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.ads.PromoItem;

public class UpdateVersionDialog extends Dialog {
    private Button cancelButton;
    private TextView contentView;
    private Button okButton;
    PromoItem versionInfo;
    UpdateCallback updateCallback;

    public UpdateVersionDialog(@NonNull Context context) {
        super(context);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_version);
        // The window fills the width and fits its content's height, and its default background is
        // replaced by a transparent one, so only the layout's own drawing shows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close the dialog, so the user leaves it through
        // one of its buttons.
        setCancelable(false);
        bindViews();
    }

    private void bindViews() {
        this.cancelButton = findViewById(R.id.btn_cancel_update_version_dialog);
        this.okButton = findViewById(R.id.btn_oke_update_version_dialog);
        this.contentView = findViewById(R.id.tv_content_update_version_dialog);
        // Only OK gets a listener here; the cancel button does nothing until setButtonMode has
        // been called.
        this.okButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Mode 1 makes cancel dismiss the dialog and then call onLater; any other value only dismisses
     * it. A later call replaces the earlier listener.
     */
    public void setButtonMode(int mode) {
        if (mode == 1) {
            this.cancelButton.setOnClickListener(new LaterClickListener(this));
        } else {
            this.cancelButton.setOnClickListener(new DismissClickListener(this));
        }
    }

    public void setVersionInfo(PromoItem versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setUpdateCallback(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    public void setContentText(String contentText) {
        this.contentView.setText(contentText);
    }
}
