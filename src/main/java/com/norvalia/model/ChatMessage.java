package com.norvalia.model;

/**
 * One row of the chat list: the text, who wrote it and when (epoch milliseconds).
 */
public class ChatMessage {
    public String message;
    public SenderType senderType;
    public long messageTime;
}
