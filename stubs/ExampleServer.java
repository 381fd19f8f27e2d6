// The example server: the Minecraft server's part, as the README shows.

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.db.TownyDataSource;

import github.scarsz.discordsrv.DiscordSRV;
import github.scarsz.discordsrv.dependencies.jda.api.entities.*;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ExampleServer {

    public static void main(String[] args) throws Exception {
        Map<String, String> description = new Yaml().load(ExampleServer.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        TownyDataSource towny = TownyAPI.getInstance().getDataSource();
        Guild guild = DiscordSRV.getPlugin().getMainGuild();
        Map<String, CommandSender> senders = new HashMap<>(Map.of("console", message -> System.out.println("console reads: " + message)));
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] words = input.nextLine().split(" +");
            String[] rest = Arrays.copyOfRange(words, 2, words.length);
            switch (words[0]) {
                case "town" -> towny.newTown(words[1], rest);
                case "link" -> DiscordSRV.getPlugin().getAccountLinkManager().link(words[2], new Player(words[1]).getUniqueId());
                case "category" -> guild.categories.put(words[1], new GuildChannel("category", words[1]));
                // A new player joins, and so becomes a Towny resident.
                default -> plugin.getCommand(words[1].substring(1)).execute(senders.computeIfAbsent(words[0], name -> {
                    towny.newResident(name);
                    return new Player(name);
                }), words[1].substring(1), rest);
            }
        }
        plugin.onDisable();
        for (Role role : guild.roles) {
            System.out.println("role " + role + ", " + role.color + ", members " + guild.members.values().stream().filter(member -> member.getRoles().contains(role)).map(Member::getId).toList());
        }
        guild.channels.forEach(System.out::println);
    }
}
