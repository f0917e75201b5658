// Stand-in for Bukkit's command: only handed to the plug-in's onCommand.
package org.bukkit.command;

public class Command {
}
