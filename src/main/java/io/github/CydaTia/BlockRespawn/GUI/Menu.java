/*
 * Shared contract for the plugin's menus, each opened for one player.
 */
package io.github.CydaTia.BlockRespawn.GUI;

import org.bukkit.entity.Player;

public interface Menu {
    void Open(Player player);
}
