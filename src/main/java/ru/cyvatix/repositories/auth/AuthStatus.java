/*
 * Integer codes for login state; SOURCE retention keeps the annotation out of compiled classes.
 */
package ru.cyvatix.repositories.auth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AuthStatus {
    int LOGGED_IN = 0;
    int LOGGED_OUT = 1;
    int OLD_USER = 2;
}
