// Stand-in for the Bukkit 1.16.1 API, which no registry here serves (see README.md).
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment();
    public static final Enchantment LURE = new Enchantment();

    private Enchantment() {
    }
}
