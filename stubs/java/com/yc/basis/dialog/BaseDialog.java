// Stand-in for the maker's base library (not published): the dialogs' common base.
package com.yc.basis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public void myShow() {
        show();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
