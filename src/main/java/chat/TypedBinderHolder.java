package chat;

/**
 * The chat client's own data, sent in the handshake and shown to the other members of a room:
 * the user name and the colour of the user's role.
 */
public final class TypedBinderHolder {
    public String name;
    public String color;
}
