/*
 * Reads the phone and password and rejects the attempt with a toast if either is empty; otherwise
 * it sends them to HttpCommon.login. On success the listener closes the dialog and posts a
 * LoginEventEntity carrying "1". On error it toasts the message, posts "0" and leaves the dialog
 * open for another try.
 */
package com.yc.fasting.dialog;

import android.content.Context;
import android.widget.EditText;

import com.yc.basis.dialog.BaseDialog;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.Toaster;
import com.yc.fasting.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号和密码登录，结果以 LoginEventEntity 发出
 */
public class LoginDialog extends BaseDialog {
    private EditText phone, password;

    public LoginDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_login);
        phone = findViewById(R.id.et_login_phone);
        password = findViewById(R.id.et_login_password);
        findViewById(R.id.tv_login_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_login_ok).setOnClickListener(v -> login());
    }

    private void login() {
        // The phone is trimmed, but the password is taken exactly as typed, so spaces count as
        // part of it.
        String p = phone.getText().toString().trim();
        String w = password.getText().toString();
        if (DataUtils.isEmpty(p) || DataUtils.isEmpty(w)) {
            Toaster.toast("请输入手机号和密码");
            return;
        }
        HttpCommon.login(p, w, new BaseHttpListener() {
            @Override
            public void success(Object data) {
                dismiss();
                EventBus.getDefault().post(new LoginEventEntity("1"));
            }

            @Override
            public void error(String msg) {
                Toaster.toast(msg);
                EventBus.getDefault().post(new LoginEventEntity("0"));
            }
        });
    }
}
