// Stand-in for the maker's public gallery library: a user record (the reserved user name).
package com.camocode.gallery_library.data;

public class FirebaseUserData {
    private String userName;

    public FirebaseUserData() {
    }

    public FirebaseUserData(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
