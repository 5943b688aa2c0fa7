package app.actions;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A message of the chat client to the chat host, written as JSON by ParametriRepository.uploadJson
 * (null fields are left out). kind 0 is the handshake (the client's data), 1 joins a room and 3
 * publishes a line in a room.
 */
public final class ChatAction {
    public final String type;
    public String room;
    public Object message;
    @JsonProperty("client_data")
    public Object clientData;

    public ChatAction(int kind, String room, Object message) {
        switch (kind) {
            case 0:
                this.type = "handshake";
                this.clientData = message;
                return;
            case 1:
                this.type = "subscribe";
                this.room = room;
                return;
            default:
                this.type = "publish";
                this.room = room;
                this.message = message;
                return;
        }
    }
}
