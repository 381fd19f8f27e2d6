// Stand-in for DiscordSRV.
package github.scarsz.discordsrv.objects.managers;

import github.scarsz.discordsrv.DiscordSRV;
import github.scarsz.discordsrv.dependencies.jda.api.entities.Member;

import java.util.*;

public class AccountLinkManager {

    private final Map<UUID, String> discordIds = new HashMap<>();

    public String getDiscordId(UUID uuid) {
        return discordIds.get(uuid);
    }

    /**
     * Also adds a guild member, unlike DiscordSRV.
     */
    public void link(String discordId, UUID uuid) {
        discordIds.put(uuid, discordId);
        DiscordSRV.getPlugin().getMainGuild().members.putIfAbsent(discordId, new Member(discordId));
    }
}
