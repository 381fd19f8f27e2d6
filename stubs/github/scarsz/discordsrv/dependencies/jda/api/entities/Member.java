// Stand-in for DiscordSRV's JDA.
package github.scarsz.discordsrv.dependencies.jda.api.entities;

import java.util.*;

public class Member extends User {

    private final List<Role> roles = new ArrayList<>();

    public Member(String id) {
        super(id);
    }

    public String getId() {
        return id;
    }

    /**
     * Mutable here; JDA returns an unmodifiable list.
     */
    public List<Role> getRoles() {
        return roles;
    }
}
