package com.yr.makefriend;

import android.content.Context;

import com.yr.router.Router;
import com.yr.router.request.RouteRequest;

/** Opens the one-to-one IM chat with an IM account. */
public class ChatLauncher {

    public static void openChat(Context context, String accid) {
        RouteRequest request = Router.getInstance().build("miyueapp://m.miyue.com/message_center/p2p_chat");
        request.put("account", accid);
        request.navigate(context);
    }
}
