// Stand-in for Towny's API.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

public class Resident {

    /**
     * Towny keeps a resident's town in a private field, while this stub exposes it as a public
     * field.
     */
    public Town town;

    public boolean hasTown() {
        return town != null;
    }

    public Town getTown() throws NotRegisteredException {
        return NotRegisteredException.unless(town);
    }
}
