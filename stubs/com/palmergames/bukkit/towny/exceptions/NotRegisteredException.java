// Stand-in for Towny's API.
package com.palmergames.bukkit.towny.exceptions;

public class NotRegisteredException extends Exception {

    public static <T> T unless(T value) throws NotRegisteredException {
        if (value == null) {
            throw new NotRegisteredException();
        }
        return value;
    }
}
