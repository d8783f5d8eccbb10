// Part of the RongCloud IM stand-in (not the SDK): the in-memory history of this run. RongIM.sendMessage adds
// to it; the conversation fragments show it and are told of each change. Nothing is stored on disk or sent.
package io.rong.imkit;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KeptMessages {
    public interface Observer {
        void onMessagesChanged();
    }

    private static final List<Message> sMessages = new ArrayList<>();
    private static final List<Observer> sObservers = new CopyOnWriteArrayList<>();

    private KeptMessages() {
    }

    static void add(Message message) {
        synchronized (sMessages) {
            sMessages.add(message);
        }
        for (Observer observer : sObservers) {
            observer.onMessagesChanged();
        }
    }

    /** The messages of one conversation, oldest first. */
    public static List<Message> of(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        synchronized (sMessages) {
            for (Message message : sMessages) {
                if (message.getConversationType() == type
                        && (targetId == null ? message.getTargetId() == null : targetId.equals(message.getTargetId()))) {
                    result.add(message);
                }
            }
        }
        return result;
    }

    public static void addObserver(Observer observer) {
        sObservers.add(observer);
    }

    public static void removeObserver(Observer observer) {
        sObservers.remove(observer);
    }
}
