// Stand-in for DiscordSRV's JDA.
package github.scarsz.discordsrv.dependencies.jda.api.entities;

import github.scarsz.discordsrv.DiscordSRV;

import java.awt.Color;
import java.util.List;
import java.util.function.Consumer;

// A role of the main guild, and the request that creates it.
public class Role {

    private String id;
    public String name;
    public Color color;

    public String getId() {
        return id;
    }

    public Role setName(String name) {
        this.name = name;
        return this;
    }

    public Role setColor(Color color) {
        this.color = color;
        return this;
    }

    /**
     * The id is the list index, and the callback runs at once rather than asynchronously as in
     * JDA.
     */
    public void queue(Consumer<Role> callback) {
        List<Role> roles = DiscordSRV.getPlugin().getMainGuild().roles;
        id = String.valueOf(roles.size());
        roles.add(this);
        callback.accept(this);
    }

    public String toString() {
        return name;
    }
}
