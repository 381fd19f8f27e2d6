/*
 * Links a player's Towny town to a role on the main Discord server through DiscordSRV, in response
 * to /discordtownylink. The command resolves the player's linked Discord ID, Towny resident, town
 * and guild member, then either reports that the role is already held or grants it. When the role
 * lookup throws NullPointerException, the config decides whether a role named after the town is
 * created. Once Discord confirms the new role, optional voice and text channels visible to that
 * role are created. The single executor instance keeps the last resident and town in fields
 * between calls.
 */
package me.coco10203.DiscordSRVTowny;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;

import github.scarsz.discordsrv.DiscordSRV;
import github.scarsz.discordsrv.dependencies.jda.api.Permission;
import github.scarsz.discordsrv.dependencies.jda.api.entities.Guild;
import github.scarsz.discordsrv.dependencies.jda.api.entities.Member;
import github.scarsz.discordsrv.dependencies.jda.api.entities.Role;
import github.scarsz.discordsrv.dependencies.jda.api.entities.User;
import github.scarsz.discordsrv.objects.managers.AccountLinkManager;
import github.scarsz.discordsrv.util.DiscordUtil;

import java.awt.Color;
import java.util.Objects;

import org.apache.commons.lang.UnhandledException;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class CommandDiscordTownyLink implements CommandExecutor {

    /**
     * Overwritten by each command on this shared executor instance, so it only means something
     * during the current onCommand call.
     */
    Resident resident;
    Town town;
    /**
     * Resolved once when the executor is constructed, so DiscordSRV must already be enabled by
     * then; onEnable builds the executor.
     */
    AccountLinkManager manager = DiscordSRV.getPlugin().getAccountLinkManager();

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Non-player senders such as the console get no message.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // A null ID means the Minecraft account has no DiscordSRV link.
            String linkedId = DiscordSRV.getPlugin().getAccountLinkManager().getDiscordId(p.getUniqueId());
            if (linkedId != null) {
                try {
                    Guild guild = DiscordSRV.getPlugin().getMainGuild();
                    try {
                        // The resident is looked up by the player's current name; an unregistered
                        // name prints the stack trace and falls through to the not-in-a-town
                        // reply.
                        resident = TownyAPI.getInstance().getDataSource().getResident(p.getName());
                    } catch (NotRegisteredException e) {
                        e.printStackTrace();
                        resident = null;
                    }
                    if (resident != null && resident.hasTown()) {

                        // Reads the ID again through the cached manager; this is the same link
                        // that was checked above.
                        User user = DiscordUtil.getJda().getUserById(manager.getDiscordId(p.getUniqueId()));
                        // A user missing from JDA's cache and a user not in the main guild both
                        // give a null member, so both get the same reply.
                        Member member = user == null ? null : guild.getMember(user);
                        if (member == null) {
                            sender.sendMessage("You're not in the Discord server!");
                            return true;
                        }
                        try {
                            // The town is found by the string form of the resident's Town, the
                            // same string later used for the role lookup, the role name and the
                            // channel names.
                            town = TownyAPI.getInstance().getDataSource().getTown(String.valueOf(resident.getTown()));
                            try {
                                assert member != null;
                                // The role is found by passing that string to DiscordUtil.getRole;
                                // when no role matches, the chained getId throws the
                                // NullPointerException handled below, which starts role creation.
                                if (DiscordUtil.getMemberById(member.getId()).getRoles().contains(guild.getRoleById(DiscordUtil.getRole(guild, String.valueOf(resident.getTown())).getId()))) {
                                    sender.sendMessage("You are already a part of the " + town + " role!");
                                } else if (!DiscordUtil.getMemberById(member.getId()).getRoles().contains(guild.getRoleById(DiscordUtil.getRole(guild, String.valueOf(resident.getTown())).getId()))) {
                                    // The private message is sent before the role is added, and
                                    // the in-game confirmation follows the role change.
                                    DiscordUtil.privateMessage(user, "Your account has been linked to " + resident.getTown() + "!");

                                    DiscordUtil.addRolesToMember(member, guild.getRoleById(DiscordUtil.getRole(guild, String.valueOf(resident.getTown())).getId()));
                                    sender.sendMessage("Your account has been linked to " + town + "!");
                                }
                            } catch (NullPointerException e) {
                                // The town has no matching Discord role yet
                                if (DiscordSRVTowny.plugin.config.getBoolean("createRoleIfNoneExists")) {
                                    sender.sendMessage(town + " Doesn't have a Role, automatically creating one for you...!");
                                    // Color.decode accepts the configured colour string in 0x or #
                                    // hex form, and a missing key throws from requireNonNull
                                    // before any request is sent. queue is asynchronous, so the
                                    // callback runs after onCommand has returned and its
                                    // exceptions are outside these try blocks.
                                    guild.createRole().setName(String.valueOf(town)).setColor(Color.decode(Objects.requireNonNull(DiscordSRVTowny.plugin.config.getString("roleCreateColorCode")))).queue(role -> {

                                        // The member captured from the command gets the new role
                                        // as soon as Discord returns it, before any channel is
                                        // made.
                                        DiscordUtil.addRolesToMember(member, role);

                                        if (DiscordSRVTowny.plugin.config.getBoolean("createVoiceChannelForRole")) {

                                            if (DiscordSRVTowny.plugin.config.getBoolean("useCategoryForVoice")) {
                                                // The parent category comes from voiceCategoryId,
                                                // and the permission override lets the role view,
                                                // join and speak. It is queued only after the
                                                // channel exists.
                                                guild.createVoiceChannel(town.toString()).setParent(guild.getCategoryById(Objects.requireNonNull(DiscordSRVTowny.plugin.config.getString("voiceCategoryId")))).queue(
                                                        voiceChannel -> voiceChannel.createPermissionOverride(role).setAllow
                                                                        (Permission.VIEW_CHANNEL,
                                                                        Permission.VOICE_CONNECT,
                                                                        Permission.VOICE_SPEAK).queue
                                                                                ());

                                            } else if (!DiscordSRVTowny.plugin.config.getBoolean("useCategoryForVoice")) {
                                                // No parent is set, and the channel gets the same
                                                // role permissions.
                                                guild.createVoiceChannel(town.toString()).queue(
                                                        voiceChannel -> voiceChannel.createPermissionOverride(role).setAllow
                                                                        (Permission.VIEW_CHANNEL,
                                                                        Permission.VOICE_CONNECT,
                                                                        Permission.VOICE_SPEAK).queue
                                                                                ());
                                            }

                                        }

                                        // Text channel creation does not depend on the voice
                                        // setting and runs in the same callback.
                                        if (DiscordSRVTowny.plugin.config.getBoolean("createTextChannelForRole")) {

                                            if (DiscordSRVTowny.plugin.config.getBoolean("useCategoryForText")) {
                                                // Uses textCategoryId for the parent and lets the
                                                // role read, write, react and attach files.
                                                guild.createTextChannel(town.toString()).setParent(guild.getCategoryById(Objects.requireNonNull(DiscordSRVTowny.plugin.config.getString("textCategoryId")))).queue(
                                                        textChannel -> textChannel.createPermissionOverride(role).setAllow
                                                                        (Permission.MESSAGE_ADD_REACTION,
                                                                        Permission.MESSAGE_WRITE,
                                                                        Permission.MESSAGE_READ,
                                                                        Permission.MESSAGE_ATTACH_FILES).queue
                                                                                ());
                                            } else if (!DiscordSRVTowny.plugin.config.getBoolean("useCategoryForText")) {
                                                // Same text channel permissions, with no parent
                                                // category set.
                                                guild.createTextChannel(town.toString()).queue(
                                                        textChannel -> textChannel.createPermissionOverride(role).setAllow
                                                                        (Permission.MESSAGE_ADD_REACTION,
                                                                        Permission.MESSAGE_WRITE,
                                                                        Permission.MESSAGE_READ,
                                                                        Permission.MESSAGE_ATTACH_FILES).queue
                                                                                ());
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (NotRegisteredException e) {
                            // Reached when no town matches the resident's town string; the player
                            // gets no message.
                            e.printStackTrace();
                        }
                    } else {
                        sender.sendMessage("You're not in a town!");
                    }
                } catch (UnhandledException e) {
                    // Any UnhandledException thrown in the block above is answered as if the
                    // account were unlinked.
                    sender.sendMessage("You haven't linked your Discord, do /discord link to get started!");
                }
            } else {
                sender.sendMessage("You haven't linked your Discord, do /discord link to get started!");
            }
        }
        return true;
    }
}
