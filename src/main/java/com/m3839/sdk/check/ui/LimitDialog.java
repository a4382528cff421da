/*
 * Extends TipDialog with an optional cancel button. setCancel and setOnCancelClickListener only
 * store the text and handler, and show adds the button once the base dialog is built.
 */
package com.m3839.sdk.check.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.m3839.sdk.common.dialog.TipDialog;

/**
 * TipDialog with a cancel button before the confirm button, shown only when setCancel was given.
 */
public class LimitDialog extends TipDialog {
    private String cancel;
    private View.OnClickListener cancelListener;

    public LimitDialog setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public LimitDialog setOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    @Override
    public TipDialog show(Activity activity) {
        super.show(activity);
        if (cancel != null) {
            Button cancelButton = new Button(activity);
            cancelButton.setText(cancel);
            cancelButton.setOnClickListener(cancelListener);
            // Runs after super.show because it adds to the buttons row that show fills; calling
            // setCancel after show adds no button until the next show.
            buttons.addView(cancelButton, 0);
        }
        return this;
    }
}
