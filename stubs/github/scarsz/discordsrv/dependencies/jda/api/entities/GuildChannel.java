// Stand-in for DiscordSRV's JDA.
package github.scarsz.discordsrv.dependencies.jda.api.entities;

import github.scarsz.discordsrv.DiscordSRV;
import github.scarsz.discordsrv.dependencies.jda.api.Permission;

import java.util.*;
import java.util.function.Consumer;

// A channel or category of the main guild, and the requests that create it and its overrides.
public class GuildChannel {

    public final String kind;
    public final String name;
    public GuildChannel parent;
    public final Map<Role, List<Permission>> allowed = new HashMap<>();
    private Role overridden;

    public GuildChannel(String kind, String name) {
        this.kind = kind;
        this.name = name;
    }

    public GuildChannel setParent(GuildChannel category) {
        parent = category;
        return this;
    }

    /**
     * Adds the channel and calls back at once; JDA calls back later, asynchronously.
     */
    public void queue(Consumer<GuildChannel> callback) {
        DiscordSRV.getPlugin().getMainGuild().channels.add(this);
        callback.accept(this);
    }

    public GuildChannel createPermissionOverride(Role role) {
        overridden = role;
        return this;
    }

    public GuildChannel setAllow(Permission... permissions) {
        allowed.put(overridden, List.of(permissions));
        return this;
    }

    /**
     * Does nothing; setAllow already applied the override.
     */
    public void queue() {
    }

    public String toString() {
        return kind + " channel " + name + " in category " + (parent == null ? "none" : parent.name) + ", allowed " + allowed;
    }
}
