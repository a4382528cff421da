package com.m3839.sdk.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the SDK's common library. */
public class TipDialog {
    private Dialog dialog;
    protected LinearLayout buttons;
    private String title;
    private String content;
    private String confirm;
    private View.OnClickListener confirmListener;
    private Button confirmButton;

    public TipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public TipDialog setConfirm(String confirm) {
        this.confirm = confirm;
        return this;
    }

    /** Takes effect before and after show. */
    public TipDialog setOnConfirmClickListener(View.OnClickListener listener) {
        confirmListener = listener;
        if (confirmButton != null) confirmButton.setOnClickListener(listener);
        return this;
    }

    public TipDialog show(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        for (String text : new String[] {title, content}) {
            TextView view = new TextView(activity);
            view.setText(text);
            root.addView(view);
        }
        buttons = new LinearLayout(activity);
        root.addView(buttons);
        confirmButton = new Button(activity);
        confirmButton.setText(confirm);
        confirmButton.setOnClickListener(confirmListener);
        buttons.addView(confirmButton);
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(root);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
