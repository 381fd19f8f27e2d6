// Stand-in for DiscordSRV.
package github.scarsz.discordsrv.util;

import github.scarsz.discordsrv.DiscordSRV;
import github.scarsz.discordsrv.dependencies.jda.api.entities.*;

import java.util.List;

public class DiscordUtil {

    // The Discord connection reaches the users of the one guild.
    public static Guild getJda() {
        return DiscordSRV.getPlugin().getMainGuild();
    }

    public static Member getMemberById(String id) {
        return getJda().members.get(id);
    }

    public static Role getRole(Guild guild, String name) {
        return guild.roles.stream().filter(role -> role.name.equals(name)).findFirst().orElse(null);
    }

    /**
     * Records and prints the text instead of sending a Discord direct message.
     */
    public static void privateMessage(User user, String message) {
        user.privateMessages.add(message);
        System.out.println("Discord user " + user.id + " gets: " + message);
    }

    public static void addRolesToMember(Member member, Role... roles) {
        member.getRoles().addAll(List.of(roles));
    }
}
