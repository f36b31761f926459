// Stand-in for the CraftBukkit 1.16.1 server, which cannot be had here (see README.md).
package org.bukkit.craftbukkit.v1_16_R1;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R1.inventory.CraftMetaItem;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * The server, its plug-in manager, scheduler and item factory, with the flat world "world" and the
 * player Steve online. Ticks pass only when the host lets them; the host's actions on the world
 * fire the events a real server fires and return whether they went through.
 */
public class CraftServer implements Server, PluginManager, BukkitScheduler, ItemFactory {
    private final File folder;
    private final World world = new World("world");
    private final CraftPlayer player;
    private final List<Player> online = new ArrayList<>();
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastTaskId;
    public final List<String> consoleMessages = new ArrayList<>();
    public final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            consoleMessages.add(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    /**
     * A server whose plug-ins keep their data under folder/plugins.
     */
    public CraftServer(File folder) {
        this.folder = folder;
        player = new CraftPlayer(this, "Steve", new Location(world, 0.5, 64, 0.5));
        online.add(player);
        Bukkit.setServer(this);
    }

    public CraftPlayer getPlayer() {
        return player;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Reads plugin.yml from the loader, creates the main class and enables it.
     */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor()
                .newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugins.add(plugin);
        plugin.getLogger().info("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.setEnabled(true);
        return plugin;
    }

    public void stop() {
        // Plug-ins are disabled in the order they were loaded, where CraftBukkit disables them in
        // reverse order.
        for (Plugin plugin : plugins)
            ((JavaPlugin) plugin).setEnabled(false);
    }

    /**
     * Runs a command line (without its slash) for the sender.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        for (Plugin plugin : plugins) {
            PluginCommand command = ((JavaPlugin) plugin).getCommand(words[0]);
            if (command != null)
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        sender.sendMessage("Unknown command.");
        return false;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ItemFactory getItemFactory() {
        return this;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new CraftInventory(owner, size, title);
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public String getName() {
        return "CraftBukkit stand-in";
    }

    @Override
    public String getVersion() {
        return "1.16.1-R0.1";
    }

    /**
     * No player is authenticated here.
     */
    @Override
    public boolean getOnlineMode() {
        return false;
    }

    @Override
    public ItemMeta getItemMeta(Material material) {
        return material == Material.AIR ? null : new CraftMetaItem();
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here, handlers run in the order they were registered, each
        // one still gets an event that another has cancelled, and the plugin argument is not used,
        // so a disabled plugin is not refused. Bukkit also finds non-public handlers, orders them
        // by priority, honours ignoreCancelled and throws for a plugin that is not enabled.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                handlers.add(new Object[] {listener, method});
        }
    }

    @Override
    public void callEvent(Event event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event))
                continue;
            try {
                method.invoke(handler[0], event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Logger.getLogger("Server").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(), e);
            }
        }
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    private static final class Task implements BukkitTask {
        private final int id;
        private final Runnable runnable;
        private final long period;
        private long due;

        Task(int id, Runnable runnable, long due, long period) {
            this.id = id;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }
    }

    private Task schedule(Runnable runnable, long delay, long period) {
        // The plugin argument is ignored by every scheduling method, so a disabled plugin can
        // still schedule tasks, which the CraftBukkit scheduler refuses with an exception.
        Task task = new Task(++lastTaskId, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(task, 0, 0);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0).getTaskId();
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1, period)).getTaskId();
    }

    /**
     * Lets ticks pass; each tick runs the tasks that are due, in the order they were scheduled.
     */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due > currentTick)
                    continue;
                if (task.period > 0)
                    task.due += task.period;
                else
                    tasks.remove(task);
                // Only a RuntimeException is caught and logged; an Error thrown by a task leaves
                // tick and skips the remaining tasks and ticks, whereas the CraftBukkit scheduler
                // catches any Throwable from a task.
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    Logger.getLogger("Server").log(Level.SEVERE, "Task " + task.id + " failed", e);
                }
            }
        }
    }

    private boolean passes(Event event) {
        callEvent(event);
        return !event.isCancelled();
    }

    /**
     * Steve clicks a block with his main hand (or steps on it, for PHYSICAL).
     */
    public boolean interact(Action action, Block block) {
        player.target = block;
        return passes(new PlayerInteractEvent(player, action, block, EquipmentSlot.HAND));
    }

    /**
     * Steve breaks a block: it drops its items, he gets the exp and it becomes air.
     */
    public boolean breakBlock(Block block, int exp) {
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        event.setExpToDrop(exp);
        if (!passes(event))
            return false;
        for (ItemStack drop : block.getDrops(player.mainHand))
            world.dropItemNaturally(block.getLocation(), drop);
        player.giveExp(event.getExpToDrop());
        block.setType(Material.AIR);
        return true;
    }

    public boolean place(Block block, Material material) {
        if (!passes(new BlockPlaceEvent(block, player)))
            return false;
        block.setType(material);
        return true;
    }

    /**
     * Steve empties a water bucket on a block: the water lies on top of it.
     */
    public boolean emptyBucket(Block block) {
        if (!passes(new PlayerBucketEmptyEvent(player, block)))
            return false;
        world.getBlockAt(block.getX(), block.getY() + 1, block.getZ()).setType(Material.WATER);
        return true;
    }

    /**
     * An explosion of the 3x3x3 cube around a block: the blocks that are not air become air.
     */
    public boolean explode(Block centre) {
        List<Block> blocks = new ArrayList<>();
        for (int x = -1; x <= 1; x++)
            for (int y = -1; y <= 1; y++)
                for (int z = -1; z <= 1; z++) {
                    Block block = world.getBlockAt(centre.getX() + x, centre.getY() + y, centre.getZ() + z);
                    if (block.getType() != Material.AIR)
                        blocks.add(block);
                }
        if (!passes(new EntityExplodeEvent(blocks)))
            return false;
        blocks.forEach(block -> block.setType(Material.AIR));
        return true;
    }

    public boolean decay(Block block) {
        if (!passes(new LeavesDecayEvent(block)))
            return false;
        block.setType(Material.AIR);
        return true;
    }

    /**
     * Steve steps on farmland, which turns to dirt.
     */
    public boolean trample(Block block) {
        if (!interact(Action.PHYSICAL, block))
            return false;
        if (block.getType() == Material.FARMLAND)
            block.setType(Material.DIRT);
        return true;
    }

    /**
     * Steve says something; true when it shows in public chat.
     */
    public boolean chat(String message) {
        // The chat event runs on the caller's thread, not asynchronously as CraftBukkit fires it
        // for player chat, and nothing is broadcast whether or not it is cancelled.
        return passes(new AsyncPlayerChatEvent(player, message));
    }

    /**
     * Steve leaves the server and comes back.
     */
    public void quit() {
        player.closeInventory();
        // Steve leaves the online list before the quit event, so its handlers do not see him
        // online, whereas CraftBukkit still lists the quitting player while the event runs.
        online.remove(player);
        callEvent(new PlayerQuitEvent(player));
        online.add(player);
    }
}
