/*
 * Models one chat or tip message shown in a list, with a type code, sender details, content, an
 * ended flag and a SeekBar view reference. Identity is messageId, built from userPhone and
 * timeStamp in the constructors and rebuilt in setTimeStamp. equals and hashCode use only that id,
 * so list and set lookups follow it.
 */
package com.renralio.wrisound.other;

import android.widget.SeekBar;

public class MessageEntity implements Cloneable {

    /**
     * Each type carries a fixed int code for storage or transfer; valueOf(int) turns a code back
     * into a type.
     */
    public enum MessageType {
        SYSTEM_TIP(0),
        USER_TIP(1),
        USER_MESSAGE(2),
        FAR_TIP(3),
        CLOSE_TIP(4),
        SEND_MESSAGE(5);

        int value;

        MessageType(int value) {
            this.value = value;
        }

        /**
         * Overloads the built-in valueOf(String); any code outside 0..5, such as 7 or -1, falls
         * back to SYSTEM_TIP.
         */
        public static MessageType valueOf(int value) {
            switch (value) {
                case 0:
                    return SYSTEM_TIP;
                case 1:
                    return USER_TIP;
                case 2:
                    return USER_MESSAGE;
                case 3:
                    return FAR_TIP;
                case 4:
                    return CLOSE_TIP;
                case 5:
                    return SEND_MESSAGE;
                default:
                    return SYSTEM_TIP;
            }
        }

        public int getValue() {
            return value;
        }
    }


    private String messageId;
    private MessageType messageType;
    private String userAvatar;
    private String userNick;
    private String userPhone;
    private Long timeStamp;
    private String content;
    private Boolean ended;

    /**
     * A view reference kept on the message; it takes no part in equality or toString.
     */
    private SeekBar seekBar;


    public MessageEntity(MessageType messageType, String userPhone, Long timeStamp) {
        this.messageType = messageType;
        this.userAvatar = "";
        this.userNick = "";
        this.userPhone = userPhone;
        this.timeStamp = timeStamp;
        this.content = "";
        this.ended = false;
        // String concatenation gives the id, for example "u1" and 42 give "u142"; a null userPhone
        // gives "null42".
        this.messageId = userPhone + timeStamp;
    }

    /**
     * This form leaves userAvatar, userNick, userPhone and ended null, and the id is the timestamp
     * alone, for example "42".
     */
    public MessageEntity(MessageType messageType, Long timeStamp, String content) {
        this.messageType = messageType;
        this.timeStamp = timeStamp;
        this.content = content;
        this.messageId = "" + timeStamp;
    }

    public MessageEntity(MessageType messageType, String userAvatar, String userNick, String userPhone, Long timeStamp, String content, Boolean ended) {
        this.messageType = messageType;
        this.userAvatar = userAvatar;
        this.userNick = userNick;
        this.userPhone = userPhone;
        this.timeStamp = timeStamp;
        this.content = content;
        this.ended = ended;
        this.messageId = userPhone + timeStamp;
    }

    public MessageEntity(MessageType messageType, String userAvatar, String userNick, String userPhone, Long timeStamp) {
        this.messageType = messageType;
        this.userAvatar = userAvatar;
        this.userNick = userNick;
        this.userPhone = userPhone;
        this.timeStamp = timeStamp;
        this.content = "";
        this.ended = false;
        this.messageId = userPhone + timeStamp;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // getClass comparison means only exact MessageEntity instances can be equal, and then only
        // by messageId.
        if (obj == null || getClass() != obj.getClass()) return false;
        MessageEntity other = (MessageEntity) obj;
        return this.messageId.equals(other.messageId);
    }

    @Override
    public int hashCode() {
        return this.messageId.hashCode();
    }

    @Override
    public String toString() {
        return "MessageEntity{, messageId='" + messageId + '\'' + ", userPhone='" + userPhone + '\'' + ", content=" + content + ", ended=" + ended + "}";
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public Long getTimestamp() {
        return timeStamp;
    }

    /**
     * Changing the timestamp also changes messageId and so the hash, so don't call this while the
     * entity sits in a hashed set or map.
     */
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
        // Unlike the constructors, a null or empty phone yields an id of the timestamp alone, for
        // example "42" rather than "null42".
        if (userPhone != null && !userPhone.isEmpty()) {
            this.messageId = this.userPhone + timeStamp;
        } else {
            this.messageId = "" + timeStamp;
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Boolean getEnded() {
        return ended;
    }

    public void setEnded(Boolean ended) {
        this.ended = ended;
    }


    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
