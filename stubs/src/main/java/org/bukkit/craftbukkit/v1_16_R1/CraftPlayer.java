// Stand-in for the CraftBukkit 1.16.1 server, which cannot be had here (see README.md).
package org.bukkit.craftbukkit.v1_16_R1;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.craftbukkit.v1_16_R1.inventory.CraftInventory;

/**
 * The one player. The host grants permissions (op holds all), puts an item in the main hand and
 * reads the messages the player was sent.
 */
public class CraftPlayer implements Player, PlayerInventory {
    private final CraftServer server;
    private final String name;
    private Location location;
    private InventoryView openView;
    private int exp;
    Block target;
    public boolean op;
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();
    public ItemStack mainHand = new ItemStack(Material.AIR);

    CraftPlayer(CraftServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
    }

    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    @Override
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    @Override
    public boolean teleport(Location destination) {
        location = new Location(destination.getWorld(), destination.getX(), destination.getY(), destination.getZ());
        return true;
    }

    @Override
    public PlayerInventory getInventory() {
        return this;
    }

    @Override
    public ItemStack getItemInMainHand() {
        return mainHand;
    }

    @Override
    public void giveExp(int amount) {
        exp += amount;
    }

    public int getTotalExperience() {
        return exp;
    }

    /**
     * The block that the last click aimed at.
     */
    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        return target;
    }

    /**
     * Nothing to send: there is no game client.
     */
    @Override
    public void updateInventory() {
    }

    /**
     * The stand-in player never sleeps.
     */
    @Override
    public boolean isSleeping() {
        return false;
    }

    public InventoryView getOpenInventory() {
        return openView;
    }

    /**
     * Closes the open menu first; the open can be cancelled by a listener.
     */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        InventoryView view = new InventoryView(inventory, this, ((CraftInventory) inventory).getTitle());
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        server.callEvent(event);
        if (event.isCancelled())
            return null;
        openView = view;
        inventory.getViewers().add(this);
        return view;
    }

    @Override
    public void closeInventory() {
        InventoryView view = openView;
        if (view == null)
            return;
        openView = null;
        server.callEvent(new InventoryCloseEvent(view));
        view.getTopInventory().getViewers().remove(this);
    }

    /**
     * Clicks a slot of the open menu; false when no menu is open.
     */
    public boolean click(int slot) {
        if (openView == null)
            return false;
        server.callEvent(new InventoryClickEvent(openView, slot));
        return true;
    }
}
