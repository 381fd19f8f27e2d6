// Stand-in for DiscordSRV.
package github.scarsz.discordsrv;

import github.scarsz.discordsrv.dependencies.jda.api.entities.Guild;
import github.scarsz.discordsrv.objects.managers.AccountLinkManager;

public class DiscordSRV {

    private static final DiscordSRV plugin = new DiscordSRV();
    private final AccountLinkManager accountLinkManager = new AccountLinkManager();
    private final Guild mainGuild = new Guild();

    public static DiscordSRV getPlugin() {
        return plugin;
    }

    public AccountLinkManager getAccountLinkManager() {
        return accountLinkManager;
    }

    /**
     * DiscordSRV returns null here until its bot has connected, but this stub always returns the
     * same guild.
     */
    public Guild getMainGuild() {
        return mainGuild;
    }
}
