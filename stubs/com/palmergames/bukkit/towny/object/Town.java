// Stand-in for Towny's API.
package com.palmergames.bukkit.towny.object;

public class Town {

    private final String name;

    public Town(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
