// Stand-in for the maker's base library (not published): a text with an ok and a cancel button.
package com.yc.basis.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yc.basis.R;

public class CommonDialog extends BaseDialog {
    private final TextView desc, ok, cancel;
    private BaseDialogListener listener;

    public CommonDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_common);
        desc = findViewById(R.id.tv_dialog_desc);
        ok = findViewById(R.id.tv_dialog_ok);
        cancel = findViewById(R.id.tv_dialog_cancel);
        ok.setOnClickListener(this::click);
        cancel.setOnClickListener(this::click);
    }

    private void click(View v) {
        dismiss();
        if (listener == null) return;
        if (v == ok) listener.ok(null);
        else listener.cancel(null);
    }

    public void setDesc(String s) {
        desc.setText(s);
    }

    public void setOk(String s) {
        ok.setText(s);
    }

    public void setcancel(String s) {
        cancel.setText(s);
    }

    public void setBaseDialogListener(BaseDialogListener listener) {
        this.listener = listener;
    }
}
