// Stand-in for Bukkit's command sender; as itself it is the server console, which prints what it is sent.
package org.bukkit.command;

public class CommandSender {
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
