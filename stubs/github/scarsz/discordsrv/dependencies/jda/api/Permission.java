// Stand-in for DiscordSRV's JDA.
package github.scarsz.discordsrv.dependencies.jda.api;

/**
 * JDA's Permission has many more constants.
 */
public enum Permission {
    VIEW_CHANNEL, VOICE_CONNECT, VOICE_SPEAK, MESSAGE_ADD_REACTION, MESSAGE_WRITE, MESSAGE_READ, MESSAGE_ATTACH_FILES
}
