/*
 * Runs the plug-in through the Bukkit stub and checks what players are sent. Each test joins three
 * players, loads the plug-in into a new folder, sends chat lines, then compares the captured
 * console output or the saved data.yml.
 */
package elias.helper.es;

import java.io.*;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.*;

public class MainTest extends Assert {
	/**
	 * Named by nanoTime, so each test starts without an earlier test's config.yml or data.yml.
	 */
	File plugins = new File("target", "" + System.nanoTime());
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Field setup runs before start, so these players exist when the plug-in loads; alice, holding
	 * bcp.admin, is the one sent notices about others' commands.
	 */
	Player bob = Bukkit.join("bob"), vip = Bukkit.join("vip", "bcp.bypass", "bcp.hidedcommands.bypass"), alice = Bukkit.join("alice", "bcp.admin");

	@Before public void start() throws Exception {
		System.setOut(new PrintStream(out));
		Bukkit.load(plugins);
	}

	@Test public void blocks() {
		bob.chat("/OP x");
		assertEquals("[bob] [BCP] Blocked.\n[bob] [BCP] Recorded.\n[alice] §7[§6BCP§7]§7 bob used /OP\n", out.toString());
	}

	@Test public void hides() {
		bob.chat("/pl");
		bob.chat("/bcp");
		bob.chat("/bcp reload");
		assertEquals("[bob] Unknown command.\n[bob] [BCP] Recorded.\n[alice] [BCP] bob used /pl\n[bob] Unknown command.\n[bob] Unknown command.\n", out.toString());
		assertTrue(YamlConfiguration.loadConfiguration(new File(plugins, "BCP/data.yml")).getString("bob").contains("/pl(Hided command)"));
	}

	@Test public void bypasses() {
		vip.chat("/op");
		vip.chat("/pl");
		assertEquals("[vip] [BCP] Bypassed.\n[alice] §7[§6BCP§7]§7 vip used /op\n[vip] Unknown command.\n[vip] Bypassed.\n[alice] [BCP] vip used /pl\n[vip] Unknown command.\n", out.toString());
	}

	@Test public void reloads() throws IOException {
		alice.chat("/bcp");
		new PrintStream(new File(plugins, "BCP/config.yml")).append("prefix: '[X] '\nblocked_commands: [/me]").close();
		alice.chat("/bcp reload");
		bob.chat("/me");
		// matches must cover the whole output, so bob's /me after the reload has to print nothing.
		assertTrue(out.toString().matches("(\\[alice] \\[BCP] §7.+\n){2}\\[alice] \\[X] §aConfig reloaded!\n"));
	}
}
