// Stand-in for the CraftBukkit 1.16.1 server, which cannot be had here (see README.md).
package org.bukkit.craftbukkit.v1_16_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The start: java -jar <stand-in jar> <plug-in jar>. Loads the plug-in with Steve online in the
 * working folder, then reads lines from standard input and plays the server's and Steve's part;
 * each line lets 5 ticks pass. "stop" or the end of input disables the plug-in and exits.
 */
public final class Console {
    private final CraftServer server;
    private final CraftPlayer steve;
    private final World world;

    private Console(CraftServer server) {
        this.server = server;
        this.steve = server.getPlayer();
        this.world = server.getWorld();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.out.println("Usage: java -jar <stand-in jar> <plug-in jar>");
            System.exit(2);
        }
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        CraftServer server = new CraftServer(new File("."));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()));
        Console console = new Console(server);
        console.report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            if (line.trim().isEmpty())
                continue;
            System.out.println("> " + line.trim());
            try {
                console.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            console.report();
            server.tick(5);
            console.report();
        }
        server.stop();
        System.out.println("Stopped.");
        System.exit(0);
    }

    /**
     * Prints what Steve and the console were told since the last call.
     */
    private void report() {
        steve.messages.forEach(message -> System.out.println("Steve is told: " + plain(message)));
        steve.messages.clear();
        server.consoleMessages.forEach(message -> System.out.println("Console is told: " + plain(message)));
        server.consoleMessages.clear();
    }

    private static String plain(String text) {
        return text == null ? null : text.replaceAll("\u00a7.", "");
    }

    private void run(String line) {
        String[] w = line.split(" +");
        if (line.startsWith("/")) {
            server.dispatchCommand(steve, line.substring(1));
            return;
        }
        switch (w[0]) {
            case "console":
                server.dispatchCommand(server.console, line.substring("console".length()));
                break;
            case "op":
                steve.op = true;
                break;
            case "perm":
                steve.permissions.add(w[1]);
                break;
            case "unperm":
                steve.permissions.remove(w[1]);
                break;
            case "hold":
                steve.mainHand = new ItemStack(Material.valueOf(w[1]));
                break;
            case "set":
                block(w).setType(Material.valueOf(w[4]));
                break;
            case "look":
                Block looked = block(w);
                System.out.println(looked.getType() + (looked.getBlockData() instanceof Ageable
                        ? " age " + ((Ageable) looked.getBlockData()).getAge() : ""));
                break;
            case "right":
            case "left":
                boolean passed = server.interact(w[0].equals("right") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK,
                        block(w));
                System.out.println(passed ? "clicked" : "click cancelled");
                break;
            case "move":
                steve.teleport(block(w).getLocation());
                break;
            case "where":
                System.out.println("Steve is at " + steve.getLocation());
                break;
            case "chat":
                if (server.chat(line.substring(5)))
                    System.out.println("<Steve> " + line.substring(5));
                break;
            case "gui":
                printMenu();
                break;
            case "click":
                if (!steve.click(Integer.parseInt(w[1])))
                    System.out.println("no menu open");
                break;
            case "close":
                steve.closeInventory();
                break;
            case "wait":
                server.tick(Long.parseLong(w[1]) * 20);
                break;
            case "particles":
                System.out.println("particles: " + world.takeParticles());
                break;
            case "quit":
                server.quit();
                System.out.println("Steve left and came back");
                break;
            default:
                act(w);
        }
    }

    /**
     * break, place, bucket, explode, decay and trample: whether it went through, what it dropped
     * and gave, and the block afterwards.
     */
    private void act(String[] w) {
        Block block = block(w);
        int expBefore = steve.getTotalExperience();
        world.takeDrops();
        boolean passed;
        switch (w[0]) {
            case "break":
                passed = server.breakBlock(block, w.length > 4 ? Integer.parseInt(w[4]) : 0);
                break;
            case "place":
                passed = server.place(block, Material.valueOf(w[4]));
                break;
            case "bucket":
                passed = server.emptyBucket(block);
                break;
            case "explode":
                passed = server.explode(block);
                break;
            case "decay":
                passed = server.decay(block);
                break;
            case "trample":
                passed = server.trample(block);
                break;
            default:
                System.out.println("unknown line: " + String.join(" ", w));
                return;
        }
        System.out.println((passed ? "done" : "cancelled") + "; drops " + world.takeDrops() + "; exp +"
                + (steve.getTotalExperience() - expBefore) + "; block now " + block.getType());
    }

    private Block block(String[] w) {
        return world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }

    private void printMenu() {
        InventoryView view = steve.getOpenInventory();
        if (view == null) {
            System.out.println("no menu open");
            return;
        }
        System.out.println("menu: " + plain(view.getTitle()));
        Inventory inventory = view.getTopInventory();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null)
                continue;
            ItemMeta meta = item.getItemMeta();
            List<String> lore = new ArrayList<>();
            if (meta != null && meta.getLore() != null)
                meta.getLore().forEach(text -> lore.add(plain(text)));
            System.out.println(slot + " " + item.getType() + " \"" + (meta == null ? "" : plain(meta.getDisplayName()))
                    + "\" " + lore + (meta != null && !meta.getEnchants().isEmpty() ? " glowing" : ""));
        }
    }
}
