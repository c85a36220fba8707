/*
 * Stand-in for Bukkit's org.bukkit.command.Command: the plug-in only receives it.
 */
package org.bukkit.command;

public class Command {
}
