// Stand-in for Towny's API.
package com.palmergames.bukkit.towny.db;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.*;

import java.util.*;

public class TownyDataSource {

    private final Map<String, Resident> residents = new HashMap<>();
    private final Map<String, Town> towns = new HashMap<>();

    public Resident getResident(String name) throws NotRegisteredException {
        return NotRegisteredException.unless(residents.get(name));
    }

    public Town getTown(String name) throws NotRegisteredException {
        return NotRegisteredException.unless(towns.get(name));
    }

    public void newResident(String name) {
        residents.putIfAbsent(name, new Resident());
    }

    /**
     * Replaces any town of the same name, where Towny refuses a name already taken.
     */
    public void newTown(String name, String... residentNames) {
        towns.put(name, new Town(name));
        for (String residentName : residentNames) {
            newResident(residentName);
            residents.get(residentName).town = towns.get(name);
        }
    }
}
