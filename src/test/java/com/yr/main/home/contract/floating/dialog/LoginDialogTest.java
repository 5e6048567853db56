/*
 * Shows LoginDialog on a plain activity, asks for an SMS code for a mobile number, and then signs
 * in against the API stub with first a wrong code and then the right one. The right code is read
 * back from the stub's sms_codes data once the send-code request has been handled. After the wrong
 * code, settle leaves time for the failed reply before the test checks that nobody is signed in
 * and the dialog stays open.
 */
package com.yr.main.home.contract.floating.dialog;

import static com.yr.network.ApiTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.frmi.imrf.R;
import com.yr.apistub.ApiStub;
import com.yr.user.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    @Test
    public void logsInByMobileAndCodeAndTheSessionReportsTheUser() {
        ApiStub stub = ApiStub.get();
        stub.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserSessionManager session = UserSessionManager.getInstance(activity);
        session.clearUserInfo();
        LoginDialog dialog = new LoginDialog(activity);
        dialog.show();
        String mobile = "13800000001";
        ((EditText) dialog.findViewById(R.id.et_login_mobile)).setText(mobile);
        dialog.findViewById(R.id.btn_login_send_code).performClick();
        // Sending the code is asynchronous; the number appears in sms_codes only once the stub has
        // handled the request.
        await(() -> stub.data().getAsJsonObject("sms_codes").has(mobile));
        String code = stub.data().getAsJsonObject("sms_codes").get(mobile).getAsString();

        // A wrong code leaves nobody signed in and the dialog open.
        ((EditText) dialog.findViewById(R.id.et_login_code)).setText(code.equals("0000") ? "1111" : "0000");
        dialog.findViewById(R.id.btn_login).performClick();
        // Seeing the request only proves it was sent; settle then lets its reply be handled, so
        // the negative checks below cannot pass just because they run early.
        await(() -> stub.received().stream().anyMatch(r -> r.path.equals("/v1/login/mobile")));
        settle();
        assertFalse(session.isLoggedIn());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_login_code)).setText(code);
        dialog.findViewById(R.id.btn_login).performClick();
        await(session::isLoggedIn);
        // The session must carry the user id the test expects from the stub's login reply, plus
        // the number typed into the dialog, and a successful login closes the dialog.
        assertEquals("1001", session.getUserId());
        assertEquals(mobile, session.getPhoneNumber());
        assertFalse(dialog.isShowing());
    }

    /**
     * A fixed 500 ms wait, done by letting await spin the main looper until the deadline passes.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() >= end);
    }
}
