package io.github.CydaTia.BlockRespawn;

import io.github.CydaTia.BlockRespawn.Blocks.BlockRespawnManager;
import io.github.CydaTia.BlockRespawn.Cosmetics.Particles;
import io.github.CydaTia.BlockRespawn.Regions.RegionCreation;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import me.mattstudios.mfgui.gui.guis.GuiListener;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_16_R1.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R1.CraftServer;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts the plug-in in the stand-in server as the console does, in the given folder, with Steve
 * as op, and acts as Steve.
 */
class Harness {
    private static boolean started;
    final CraftServer server;
    final CraftPlayer steve;
    final JavaPlugin plugin;

    Harness(File folder) throws Exception {
        // A real server starts in a new JVM: clear what the previous start left in the singletons.
        for (Class<?> type : new Class<?>[] {RegionManager.class, RegionCreation.class, Particles.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field broken = BlockRespawnManager.class.getDeclaredField("mapBlocksBroke");
        broken.setAccessible(true);
        ((Map<?, ?>) broken.get(null)).clear();
        server = new CraftServer(folder);
        steve = server.getPlayer();
        steve.op = true;
        plugin = server.load(getClass().getClassLoader());
        // The GUI library registers its listener once per JVM, with the first server.
        if (started)
            server.registerEvents(new GuiListener(), plugin);
        started = true;
        Class.forName("me.mattstudios.mfgui.gui.guis.BaseGui");
    }

    /** Steve runs the command line, then a tick passes; returns what he was told. */
    String run(String commandLine) {
        server.dispatchCommand(steve, commandLine);
        server.tick(1);
        return said();
    }

    /** What Steve was told since last asked. */
    String said() {
        String text = String.join("\n", steve.messages);
        steve.messages.clear();
        return text;
    }

    Block block(int x, int y, int z) {
        return server.getWorld().getBlockAt(x, y, z);
    }

    /** Clicks a slot of the open menu and lets the menu close if it does. */
    void click(int slot) {
        steve.click(slot);
        server.tick(3);
    }

    /** Right-clicks a block at y 63 with the creation item. */
    String corner(int x, int z) {
        steve.mainHand = new ItemStack(Material.getMaterial(plugin.getConfig().getString("item_region_creation")));
        server.interact(Action.RIGHT_CLICK_BLOCK, block(x, 63, z));
        return said();
    }

    /**
     * Creates a region in creation mode, its second corner on a block at y 67, with the blocks of
     * those menu slots, then leaves creation mode.
     */
    void create(String name, int x1, int z1, int x2, int z2, int... slots) {
        run("br creation on");
        corner(x1, z1);
        block(x2, 67, z2).setType(Material.STONE);
        server.interact(Action.RIGHT_CLICK_BLOCK, block(x2, 67, z2));
        run("br creation confirm");
        server.chat(name);
        server.tick(1);
        for (int slot : slots)
            click(slot);
        click(50);
        run("br creation off");
        said();
    }

    /** The open menu's title, then one line a filled slot: slot, type, name, lore, glow. */
    String menu() {
        if (steve.getOpenInventory() == null)
            return "";
        StringBuilder text = new StringBuilder(steve.getOpenInventory().getTitle());
        Inventory inventory = steve.getOpenInventory().getTopInventory();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null)
                continue;
            ItemMeta meta = item.getItemMeta();
            text.append("\n").append(slot).append(" ").append(item.getType()).append(" ").append(meta.getDisplayName())
                    .append(" ").append(meta.getLore()).append(meta.getEnchants().isEmpty() ? "" : " glow");
        }
        return text.toString();
    }
}
