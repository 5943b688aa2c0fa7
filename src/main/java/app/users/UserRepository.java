package app.users;

/**
 * Repository of the profile screen (ProfileViewModel): the user table's DAO, the application
 * context and the CallbackHandler the profile requests go through. liveData carries the answer of
 * the logout and delete-account requests (CallbackHandler kind 19, TaggedHandler kind 20), and
 * resultData that of the profile update (ResultHandler kind 14).
 */
public final class UserRepository {
    public Object dao;
    public Object context;
    public Object handler;
    public Object liveData;
    public Object resultData;
}
