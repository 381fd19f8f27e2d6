// Stand-in for DiscordSRV's JDA.
package github.scarsz.discordsrv.dependencies.jda.api.entities;

import java.util.*;

/**
 * JDA declares User as an interface that is read through getId(), while this stub is a class with
 * a public id field.
 */
public class User {

    public final String id;
    public final List<String> privateMessages = new ArrayList<>();

    User(String id) {
        this.id = id;
    }
}
