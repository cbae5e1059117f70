package Drago.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
	@TempDir
	File folder;

	@Test
	void reloadReadsTheEditedFileOnlyForPermittedSenders() throws Exception {
		TestServer s = new TestServer(folder);
		List<String> log = new ArrayList<>();
		s.plugin.getLogger().addHandler(new Handler() {
			public void publish(LogRecord record) { log.add(record.getMessage()); }
			public void flush() { }
			public void close() { }
		});
		Player refused = s.player("refused"), allowed = s.player("allowed");
		allowed.addPermission("DragoItem.reload");
		s.edit("&cYou do not have permission", "&4Edited");
		s.edit("DragoItem config reloaded", "Reloaded anew");
		s.server.dispatchCommand(refused, "dragonitems reload");
		s.server.dispatchCommand(s.server.getConsoleSender(), "dragonitems reload");
		s.server.dispatchCommand(refused, "dragonitems reload");
		s.server.dispatchCommand(allowed, "dragonitems reload");
		s.server.dispatchCommand(allowed, "dragonitems");
		assertEquals(Arrays.asList("\u00a7cYou do not have permission", "\u00a74Edited"), refused.getMessages());
		assertEquals(Arrays.asList("Reloaded anew"), log);
		assertEquals(Arrays.asList("Reloaded anew", "/dragonitems reload"), allowed.getMessages());
	}

	@Test
	void kdCoolsDownForHundredTicksPerPlayer() throws Exception {
		TestServer s = new TestServer(folder);
		Player first = s.player("first"), second = s.player("second");
		s.server.dispatchCommand(first, "dragonitems kd");
		s.server.tick(99);
		s.server.dispatchCommand(first, "dragonitems kd");
		s.server.dispatchCommand(second, "dragonitems kd");
		s.server.tick(1);
		s.server.dispatchCommand(first, "dragonitems kd");
		// kd answers false, so the usage line follows each answer.
		assertEquals(Arrays.asList("Жди 5 сек", "/dragonitems reload", "Кулдаун", "/dragonitems reload",
				"Жди 5 сек", "/dragonitems reload"), first.getMessages());
		assertEquals("Жди 5 сек", second.getMessages().get(0));
	}
}
