// Stand-in for the NetEase IM chat-room server: rooms, their history and observers, in this process.
package com.netease.nimlib.sdk.chatroom;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A message sent by this client is kept in the room's history and delivered to the room's other
 * members (observers added with {@link #addMember}); like the real service it is not received back
 * by the sender's own observers, whose list shows it from the send callback. A run or test
 * delivers other members' messages with {@link #deliver}.
 */
public final class ChatRooms {

    /** Code answered when sending into a room that was not entered. */
    public static final int CODE_NOT_IN_ROOM = 13002;

    private static final ChatRooms INSTANCE = new ChatRooms();

    private final Map<String, List<ChatRoomMessage>> history = new HashMap<>();
    private final Set<String> entered = new HashSet<>();
    private final List<Observer<List<ChatRoomMessage>>> observers = new ArrayList<>();
    private final Map<String, List<Observer<List<ChatRoomMessage>>>> members = new HashMap<>();

    private final ChatRoomService service = new ChatRoomService() {
        @Override
        public InvocationFuture<Void> enterChatRoom(EnterChatRoomData data) {
            synchronized (ChatRooms.this) {
                entered.add(data.getRoomId());
            }
            return InvocationFuture.succeeded(null);
        }

        @Override
        public void exitChatRoom(String roomId) {
            synchronized (ChatRooms.this) {
                entered.remove(roomId);
            }
        }

        @Override
        public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
            List<Observer<List<ChatRoomMessage>>> others;
            synchronized (ChatRooms.this) {
                if (!entered.contains(message.getSessionId())) {
                    return InvocationFuture.failed(CODE_NOT_IN_ROOM);
                }
                roomHistory(message.getSessionId()).add(message);
                List<Observer<List<ChatRoomMessage>>> roomMembers = members.get(message.getSessionId());
                others = roomMembers == null ? new ArrayList<>() : new ArrayList<>(roomMembers);
            }
            post(others, message);
            return InvocationFuture.succeeded(null);
        }

        @Override
        public InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit) {
            List<ChatRoomMessage> result = new ArrayList<>();
            synchronized (ChatRooms.this) {
                for (ChatRoomMessage m : roomHistory(roomId)) {
                    if (m.getTime() <= startTime) {
                        result.add(m);
                    }
                }
            }
            if (result.size() > limit) {
                result = new ArrayList<>(result.subList(result.size() - limit, result.size()));
            }
            return InvocationFuture.succeeded(result);
        }
    };

    private final ChatRoomServiceObserver observer = new ChatRoomServiceObserver() {
        @Override
        public void observeReceiveMessage(Observer<List<ChatRoomMessage>> o, boolean register) {
            synchronized (ChatRooms.this) {
                if (register) {
                    if (!observers.contains(o)) {
                        observers.add(o);
                    }
                } else {
                    observers.remove(o);
                }
            }
        }
    };

    private ChatRooms() {
    }

    public static ChatRooms get() {
        return INSTANCE;
    }

    public ChatRoomService service() {
        return service;
    }

    public ChatRoomServiceObserver observer() {
        return observer;
    }

    public synchronized boolean isInRoom(String roomId) {
        return entered.contains(roomId);
    }

    /** The room's messages so far, oldest first. */
    public synchronized List<ChatRoomMessage> history(String roomId) {
        return new ArrayList<>(roomHistory(roomId));
    }

    /** Another member of a room, who receives what this client sends there. */
    public synchronized void addMember(String roomId, Observer<List<ChatRoomMessage>> member) {
        List<Observer<List<ChatRoomMessage>>> list = members.get(roomId);
        if (list == null) {
            list = new ArrayList<>();
            members.put(roomId, list);
        }
        list.add(member);
    }

    /** Another member's message: kept in the room's history and handed to the observers on the main thread. */
    public void deliver(final ChatRoomMessage message) {
        final List<Observer<List<ChatRoomMessage>>> targets;
        synchronized (this) {
            roomHistory(message.getSessionId()).add(message);
            targets = new ArrayList<>(observers);
        }
        post(targets, message);
    }

    private static void post(final List<Observer<List<ChatRoomMessage>>> targets, final ChatRoomMessage message) {
        if (targets.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Observer<List<ChatRoomMessage>> o : targets) {
                    o.onEvent(Collections.singletonList(message));
                }
            }
        });
    }

    /** Builds and delivers another member's message (custom messages carry their JSON attachment). */
    public ChatRoomMessage deliver(String roomId, String fromAccount, MsgTypeEnum type, String content, String attachStr) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, fromAccount, type, content, attachStr);
        deliver(message);
        return message;
    }

    /** Forgets every room and observer. */
    public synchronized void reset() {
        history.clear();
        entered.clear();
        observers.clear();
        members.clear();
    }

    private List<ChatRoomMessage> roomHistory(String roomId) {
        List<ChatRoomMessage> list = history.get(roomId);
        if (list == null) {
            list = new ArrayList<>();
            history.put(roomId, list);
        }
        return list;
    }
}
