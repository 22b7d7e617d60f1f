/*
 * Shows the fasting-symptom layout and dismisses itself when its confirm text is tapped.
 */
package com.yc.fasting.dialog;

import android.content.Context;

import com.yc.basis.dialog.BaseDialog;
import com.yc.fasting.R;

/**
 * 禁食中可能出现的感受
 */
public class FastingSymptomDialog extends BaseDialog {
    public FastingSymptomDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_symptom);
        findViewById(R.id.tv_symptom_ok).setOnClickListener(v -> dismiss());
    }
}
