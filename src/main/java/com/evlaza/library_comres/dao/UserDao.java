package com.evlaza.library_comres.dao;

/**
 * User store handed out by DaoHelper.getUserDao; one instance for the whole app.
 */
public class UserDao {

    private static class UserDaoHolder {
        private static final UserDao INSTANCE = new UserDao();
    }

    private UserDao() {
    }

    public static UserDao getInstance() {
        return UserDaoHolder.INSTANCE;
    }
}
