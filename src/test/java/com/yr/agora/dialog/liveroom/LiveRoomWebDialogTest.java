/*
 * Shows LiveRoomWebDialog for an asset page URL and uses Robolectric's WebView shadow to check
 * that this URL is loaded as given, that JavaScript is on and that the sheet is 420dp tall.
 */
package com.yr.agora.dialog.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.yr.agora.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomWebDialogTest {

    @Test
    public void loadsThePageWithScriptsOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveRoomWebDialog dialog = LiveRoomWebDialog.getInstance("file:///android_asset/h5/rank.html");
        dialog.show(activity.getSupportFragmentManager(), "web");
        // Idling runs the show transaction, so getView() and the WebView exist.
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = dialog.getView().findViewById(R.id.webview_dialog);
        // getLastLoadedUrl reports the last URL passed to loadUrl, so this checks that the URL
        // reaches the WebView unchanged.
        assertEquals("file:///android_asset/h5/rank.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The sheet is as tall as its layout says: 420dp.
        assertEquals((int) (420 * activity.getResources().getDisplayMetrics().density), dialog.getView().getHeight());
    }
}
