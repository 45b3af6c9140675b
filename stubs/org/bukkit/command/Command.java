// Stand-in for Bukkit's Command.
package org.bukkit.command;

public class Command {

	public CommandExecutor executor;
	final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		// A null executor is stored as is, whereas Bukkit falls back to the owning plugin.
		this.executor = executor;
	}
}
