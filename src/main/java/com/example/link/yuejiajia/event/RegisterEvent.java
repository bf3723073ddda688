/*
 * Public-field event carrying the estate id and login credentials after sign-up.
 */
package com.example.link.yuejiajia.event;

/**
 * A new account's estate and credentials, for logging in at once.
 */
public class RegisterEvent {

    public int flats_id;
    public String mobile;
    public String password;
}
