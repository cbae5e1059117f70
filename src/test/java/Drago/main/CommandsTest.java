/*
 * Checks the dragonitems command. The reload subcommand obeys the DragoItem.reload permission and
 * rereads message texts edited on disk, and kd puts each player on a separate 100-tick cooldown.
 * Replies are read from each player's message list and from a handler on the plugin logger.
 */
package Drago.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {
	@Test
	void reloadReadsTheEditedFileOnlyForPermittedSenders() throws Exception {
		List<String> log = new ArrayList<>();
		// Collects what the plugin logs; across all the reloads below, a single log line carrying
		// the edited text is expected.
		plugin.getLogger().addHandler(new Handler() {
			public void publish(LogRecord record) { log.add(record.getMessage()); }
			public void flush() { }
			public void close() { }
		});
		Player refused = player("refused"), allowed = player("allowed");
		allowed.addPermission("DragoItem.reload");
		// Both edits only touch the file, so the first refusal still sends the old text.
		edit("&cYou do not have permission", "&4Edited");
		edit("DragoItem config reloaded", "Reloaded anew");
		server.dispatchCommand(refused, "dragonitems reload");
		reload();
		// After the console reload, the same refusal sends the edited text.
		server.dispatchCommand(refused, "dragonitems reload");
		server.dispatchCommand(allowed, "dragonitems reload");
		// The bare command is expected to answer with the usage line.
		server.dispatchCommand(allowed, "dragonitems");
		assertEquals(Arrays.asList("\u00a7cYou do not have permission", "\u00a74Edited"), refused.getMessages());
		assertEquals(Arrays.asList("Reloaded anew"), log);
		assertEquals(Arrays.asList("Reloaded anew", "/dragonitems reload"), allowed.getMessages());
	}

	@Test
	void kdCoolsDownForHundredTicksPerPlayer() throws Exception {
		Player first = player("first"), second = player("second");
		server.dispatchCommand(first, "dragonitems kd");
		// 99 ticks after the first use, kd is still cooling down, yet the second player is not
		// affected by the first player's timer.
		server.tick(99);
		server.dispatchCommand(first, "dragonitems kd");
		server.dispatchCommand(second, "dragonitems kd");
		// The hundredth tick ends the cooldown, so the next use gets the same reply as the first
		// use.
		server.tick(1);
		server.dispatchCommand(first, "dragonitems kd");
		// kd from the console, which is no player, must not fail.
		server.dispatchCommand(server.getConsoleSender(), "dragonitems kd");
		assertEquals(Arrays.asList("Жди 5 сек", "Кулдаун", "Жди 5 сек"), first.getMessages());
		assertEquals("Жди 5 сек", second.getMessages().get(0));
	}
}
