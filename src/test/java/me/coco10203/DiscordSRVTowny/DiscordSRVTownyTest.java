/*
 * Runs the plugin's /discordtownylink command and config handling against the in-memory guild,
 * Towny data source and account links. Tests write config.yml and build a plugin with create, make
 * players with linked, run the command with type, then check messages, roles and channels. Towny
 * data, links and guild members persist across tests, since create resets only roles, channels and
 * category "0".
 */
package me.coco10203.DiscordSRVTowny;

import static org.junit.Assert.*;

import com.palmergames.bukkit.towny.TownyAPI;

import github.scarsz.discordsrv.DiscordSRV;
import github.scarsz.discordsrv.dependencies.jda.api.entities.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Test;

// Each start empties the guild; each test has towns of its own.
public class DiscordSRVTownyTest {

    /**
     * The plugin constructor reads this file, so create must write it before building the plugin.
     */
    private static final Path CONFIG = Path.of("plugins/DiscordSRVTowny/config.yml");
    private final Guild guild = DiscordSRV.getPlugin().getMainGuild();
    private DiscordSRVTowny plugin;

    private DiscordSRVTowny create(String config) throws IOException {
        // Category "0" is re-added because both category ids default to 0.
        guild.roles.clear();
        guild.channels.clear();
        guild.categories.put("0", new GuildChannel("category", "0"));
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, config);
        return plugin = new DiscordSRVTowny();
    }

    /**
     * A null town makes no resident, and linking also adds a guild member whose id is the name.
     */
    private Player linked(String name, String town) {
        if (town != null) {
            TownyAPI.getInstance().getDataSource().newTown(town, name);
        }
        Player player = new Player(name);
        DiscordSRV.getPlugin().getAccountLinkManager().link(name, player.getUniqueId());
        return player;
    }

    /**
     * Sends the command with no arguments and returns the sender, so calls nest; create must run
     * first to set plugin.
     */
    private <T extends CommandSender> T type(T sender) {
        plugin.getCommand("discordtownylink").execute(sender, "discordtownylink", new String[0]);
        return sender;
    }

    @Test
    public void startWritesTheDefaultsAndKeepsAnEdit() throws IOException {
        List<String> log = new ArrayList<>();
        // log.add returns true, so the filter still lets every record through.
        create("useCategoryForVoice: false").getLogger().setFilter(record -> log.add(record.getMessage()));
        plugin.onEnable();
        plugin.onDisable();
        // The edit keeps its place and value, and the missing defaults are appended.
        assertEquals("useCategoryForVoice: false\ncreateRoleIfNoneExists: true\ncreateVoiceChannelForRole: true\nvoiceCategoryId: 0\ncreateTextChannelForRole: true\n"
                + "useCategoryForText: true\ntextCategoryId: 0\nroleCreateColorCode: '0x006798'\n", Files.readString(CONFIG));
        assertEquals(List.of("DiscordSRVTowny has been Enabled!", "DiscordSRVTowny has been Disabled!"), log);
    }

    @Test
    public void aPlayerJoinsTheRoleOfTheirTown() throws IOException {
        create("{}").onEnable();
        guild.createRole().setName("Shelbyville").queue(role -> { });
        // The first run adds the existing role, and the second finds it already held.
        Player player = type(type(linked("jimbo", "Shelbyville")));
        assertEquals(List.of("Your account has been linked to Shelbyville!", "You are already a part of the Shelbyville role!"), player.messages);
        assertEquals(List.of("Your account has been linked to Shelbyville!"), guild.members.get("jimbo").privateMessages);
        assertEquals(guild.roles, guild.members.get("jimbo").getRoles());
    }

    @Test
    public void aTownWithNoRoleGetsARoleAndChannels() throws IOException {
        create("textCategoryId: 8").onEnable();
        // Added after onEnable yet used, so categories are looked up when the command runs.
        guild.categories.put("8", new GuildChannel("category", "8"));
        assertEquals(List.of("Springfield Doesn't have a Role, automatically creating one for you...!"), type(linked("homer", "Springfield")).messages);
        // Color code 0x006798 with alpha FF, as getRGB packs it.
        assertEquals(0xFF006798, guild.roles.get(0).color.getRGB());
        assertEquals("[Springfield]", guild.members.get("homer").getRoles().toString());
        assertEquals("[voice channel Springfield in category 0, allowed {Springfield=[VIEW_CHANNEL, VOICE_CONNECT, VOICE_SPEAK]}, text channel Springfield in category 8, "
                + "allowed {Springfield=[MESSAGE_ADD_REACTION, MESSAGE_WRITE, MESSAGE_READ, MESSAGE_ATTACH_FILES]}]", guild.channels.toString());
    }

    @Test
    public void theConfigChoosesWhatIsCreated() throws IOException {
        create("createRoleIfNoneExists: false").onEnable();
        assertEquals(List.of(), type(linked("moe", "Capital")).messages);
        assertEquals(List.of(), guild.roles);

        create("createVoiceChannelForRole: false\ncreateTextChannelForRole: false").onEnable();
        type(linked("lenny", "Ogdenville"));
        assertEquals(List.of(1, 0), List.of(guild.roles.size(), guild.channels.size()));

        create("useCategoryForVoice: false\nuseCategoryForText: false").onEnable();
        type(linked("carl", "Brockway"));
        assertNull(guild.channels.get(0).parent);
        assertNull(guild.channels.get(1).parent);
    }

    @Test
    public void theUnlinkedThoseWithNoTownAndTheConsoleAreRefused() throws IOException {
        create("{}").onEnable();
        // hank lacks both a link and a town but gets the link message, so the link is checked
        // first.
        assertEquals(List.of("You haven't linked your Discord, do /discord link to get started!"), type(new Player("hank")).messages);
        assertEquals(List.of("You're not in a town!"), type(linked("ned", null)).messages);
        // barney, a resident without a town, gets the same refusal as ned, who is no resident.
        TownyAPI.getInstance().getDataSource().newResident("barney");
        assertEquals(List.of("You're not in a town!"), type(linked("barney", null)).messages);
        Player otto = linked("otto", "Ogdenville");
        // otto keeps his link and town but is no longer a guild member.
        guild.members.clear();
        assertEquals(List.of("You're not in the Discord server!"), type(otto).messages);
        List<String> console = new ArrayList<>();
        // The console sender is not a Player and gets no reply.
        type(console::add);
        assertEquals(List.of(), console);
    }
}
