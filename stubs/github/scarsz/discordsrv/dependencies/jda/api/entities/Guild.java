// Stand-in for DiscordSRV's JDA.
package github.scarsz.discordsrv.dependencies.jda.api.entities;

import java.util.*;

public class Guild {

    public final Map<String, Member> members = new LinkedHashMap<>();
    public final List<Role> roles = new ArrayList<>();
    public final List<GuildChannel> channels = new ArrayList<>();
    public final Map<String, GuildChannel> categories = new HashMap<>();

    public User getUserById(String id) {
        return members.get(id);
    }

    public Member getMember(User user) {
        return members.get(user.id);
    }

    /**
     * Treats the id as a list index and throws when no role has it, where JDA returns null.
     */
    public Role getRoleById(String id) {
        return roles.get(Integer.parseInt(id));
    }

    public GuildChannel getCategoryById(String id) {
        return categories.get(id);
    }

    public Role createRole() {
        return new Role();
    }

    public GuildChannel createVoiceChannel(String name) {
        return new GuildChannel("voice", name);
    }

    public GuildChannel createTextChannel(String name) {
        return new GuildChannel("text", name);
    }
}
