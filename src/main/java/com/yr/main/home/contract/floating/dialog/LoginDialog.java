/*
 * Dialog that signs a user in with a mobile number and an SMS code: one button requests a login
 * code, the other trades number and code for a login reply. On success the reply is copied into a
 * UserInfo and saved as the session's user, the app's login state is set and the network client is
 * set up again before the dialog closes. An empty field stops either step with a toast; a code
 * request reply or error is toasted, while a failed login is only logged and the dialog stays
 * open.
 */
package com.yr.main.home.contract.floating.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.frmi.imrf.R;
import com.yr.base.BaseBizAppLike;
import com.yr.base.net.rx.ApiCallback;
import com.yr.loginmodule.api.LoginRequests;
import com.yr.loginmodule.bean.LoginSuccessInfoRespBean;
import com.yr.tool.Logger;
import com.yr.user.UserSessionManager;
import com.yr.usermanager.model.BaseRespBean;
import com.yr.usermanager.model.UserInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Logs the user in by mobile number and SMS code and keeps the result as the session's user.
 */
public class LoginDialog extends Dialog {

    /**
     * Type value sent with the SMS request, marking the code as one for login.
     */
    private static final String SMS_TYPE_LOGIN = "login";

    private final Activity activity;
    private EditText mobileInput;
    private EditText codeInput;

    public LoginDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_dialog_login);
        if (getWindow() != null) {
            // The window is 85% of the screen width and as tall as its content, e.g. a 1080 px
            // wide screen gives 918 px.
            getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mobileInput = findViewById(R.id.et_login_mobile);
        codeInput = findViewById(R.id.et_login_code);
        findViewById(R.id.btn_login_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void sendCode() {
        // Trimmed, so a number of only spaces counts as empty.
        String mobile = mobileInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(activity.getString(R.string.main_login_need_mobile));
            return;
        }
        // The reply's message is toasted whether the server accepted or refused; a network error
        // shows the exception's message.
        LoginRequests.sendSmsCode(mobile, SMS_TYPE_LOGIN).subscribe(new Observer<BaseRespBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseRespBean resp) {
                toast(resp.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                toast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void login() {
        // Final because the success callback reads it as a fallback phone number.
        final String mobile = mobileInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(activity.getString(R.string.main_login_need_mobile));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast(activity.getString(R.string.main_login_need_code));
            return;
        }
        // Both fields must be non-empty before the request is sent; the number checked first.
        LoginRequests.loginByMobile(mobile, code).subscribe(new ApiCallback<LoginSuccessInfoRespBean>(activity) {
            @Override
            public void handleResult(LoginSuccessInfoRespBean result) {
                UserInfo userInfo = new UserInfo();
                userInfo.setUserId(result.getUser_id());
                userInfo.setAuthorization(result.getAuthorization());
                userInfo.setAccessToken(result.getAccess_token());
                userInfo.setNickname(result.getNickname());
                // Falls back to the typed number when the reply's mobile is empty.
                userInfo.setPhoneNumber(TextUtils.isEmpty(result.getMobile()) ? mobile : result.getMobile());
                // Saved before initNetwork, which reads the session's tokens.
                UserSessionManager.getInstance(activity).saveUserInfo(userInfo);
                BaseBizAppLike.getInstance().setLoginState(true);
                // The network client reads the session's tokens when it is set up.
                BaseBizAppLike.getInstance().initNetwork();
                toast(activity.getString(R.string.main_login_success));
                // The dialog closes only after success; a failure leaves it open for another try.
                dismiss();
            }

            @Override
            public void handleException(Throwable e, String code, String message) {
                Logger.logError("login failed: " + code + " " + message);
            }
        });
    }

    /**
     * Null or empty messages are skipped, e.g. an error whose getMessage is null shows no toast.
     */
    private void toast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
