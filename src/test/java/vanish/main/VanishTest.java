/*
 * Drives the vanish plugin through the stub server by feeding it lines such as "alice join
 * traplex.vanish" or "alice /vanish". Each test then checks who each player no longer sees, the
 * messages sent to players and the console, and the config file on disk.
 */
package vanish.main;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.*;

public class VanishTest {

	static final String PREFIX = "\u00a76Vanish\u00a77\u00bb \u00a7b\u00a7b";
	Path config = Path.of("target/Vanish/config.yml");
	List<String> console = new ArrayList<>();

	@Before
	public void start() throws Exception {
		Bukkit.plugins = Path.of("target");
		Bukkit.console = console::add;
		// Deleting the file makes every test start from freshly written defaults rather than from
		// edits left by an earlier test.
		Files.deleteIfExists(config);
		Bukkit.load();
	}

	Player run(String... lines) throws Exception {
		for (String line : lines) {
			Bukkit.handle(line);
		}
		// The player is looked up after all lines run, so a first line such as "alice quit" would
		// return null.
		return Bukkit.players.get(lines[0].split(" ")[0]);
	}

	@Test
	public void vanishAndUnvanish() throws Exception {
		Player alice = run("alice join traplex.vanish", "alice /vanish", "alice /vanish", "console /vanish", "console /unvanish");
		Player bob = run("bob join", "bob /vanish");
		assertEquals(Set.of(alice), bob.hidden);
		run("alice /unvanish", "alice /unvanish");
		assertEquals(Set.of(), bob.hidden);
		assertEquals(List.of(), bob.messages);
		assertEquals(List.of(PREFIX + "You are now Vanished!", PREFIX + "You are already Vanished!",
				PREFIX + "You have been unvanished", PREFIX + "You are not vanished!"), alice.messages);
		// Entry 0 is the activation message logged by load in start, so the console's two refused
		// commands sit at indexes 1 and 2.
		assertEquals(Collections.nCopies(2, PREFIX + "You are not a player!"), console.subList(1, 3));
	}

	@Test
	public void quitAndStopShowVanishedPlayers() throws Exception {
		Player bob = run("bob join");
		Player carol = run("carol join traplex.vanish", "carol /vanish");
		Player alice = run("alice join traplex.vanish", "alice /vanish");
		run("alice quit");
		assertEquals(Set.of(carol), bob.hidden);
		Bukkit.plugin.onDisable();
		assertEquals(Set.of(), bob.hidden);
		assertEquals(1, alice.messages.size());
	}

	@Test
	public void configIsWrittenAndEditsAreUsed() throws Exception {
		assertEquals(List.of("\u00a7aVanish activated by ExampleDev"), console);
		assertEquals("message-vanish: '&bYou are now Vanished!'", Files.readAllLines(config).get(3));
		Files.writeString(config, "prefix: '&c'\nmessage-notvanished: Hidden\n");
		Bukkit.load();
		// The edited prefix '&c' is translated to §c and joined to the edited message, giving
		// "§cHidden".
		assertEquals(List.of("\u00a7cHidden"), run("alice join traplex.vanish", "alice /unvanish").messages);
	}
}
