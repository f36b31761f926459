/*
 * Drives the plug-in through the Harness the way a player would, with one test for each job:
 * commands, creation mode with its corners, name prompt and block menu, the list and region menus,
 * breaking and respawning, protection, and persistence across a restart. Each test starts a new
 * Harness in its own temporary folder, so the plug-in's singletons and data files begin empty.
 * Most expected texts come from Messages.Get, so the assertions follow the message file the
 * plug-in actually loaded. The few literal strings check fixed wording or edited files.
 */
package io.github.CydaTia.BlockRespawn;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import io.github.CydaTia.BlockRespawn.Regions.Region;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;
import io.github.CydaTia.BlockRespawn.Sources.Messages;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test a job of the plug-in, each in a new server.
 */
class JobsTest {
    /**
     * JUnit gives each test a new empty folder, so config.yml, the message file and regions.data
     * written by one test never reach another.
     */
    @TempDir
    File dir;

    /**
     * Reads the message as the running plug-in loaded it, so an edited message file changes the
     * expected text too.
     */
    static String msg(String key) {
        return Messages.Get(key);
    }

    /**
     * Asks the current server's RegionManager singleton. Several tests rely on this being null
     * after a deletion or a cancelled creation.
     */
    static Region region(String name) {
        return RegionManager.GetInstance().GetRegionByName(name);
    }

    @Test
    void startWritesItsFilesAndStopPutsBlocksBackAndSavesRegions() throws Exception {
        Harness h = new Harness(dir);
        File data = new File(dir, "plugins/BlockRespawn");
        // The default config is written on the first start, and COAL_ORE is one of its block
        // entries.
        assertTrue(new String(Files.readAllBytes(new File(data, "config.yml").toPath())).contains("COAL_ORE"));
        assertTrue(new File(data, "local/messages-en.yml").isFile());
        // Slot 0 of the block menu is STONE, so the region mine lets stone be broken.
        h.create("mine", 0, 0, 6, 6, 0);
        h.block(3, 63, 3).setType(STONE);
        h.server.breakBlock(h.block(3, 63, 3), 0);
        // The broken block is replaced by the configured replacement, COBBLESTONE by default,
        // until its respawn time runs out.
        assertEquals(COBBLESTONE, h.block(3, 63, 3).getType());
        h.server.stop();
        // Stopping puts back the block that was still waiting to respawn, so a shutdown does not
        // leave replacements behind, and it saves the regions.
        assertEquals(STONE, h.block(3, 63, 3).getType());
        assertTrue(new File(data, "regions.data").isFile());
    }

    @Test
    void helpPagesAndConsoleUsage() throws Exception {
        Harness h = new Harness(dir);
        // No arguments and an unknown subcommand both fall back to help page 1; help 2 shows the
        // second page.
        assertTrue(h.run("br").contains("Help 1/2 §b-----------\n§e/br list"));
        assertTrue(h.run("br help 2").contains("Help 2/2 §b-----------\n§e/br setpermission"));
        assertTrue(h.run("br nothing").contains("Help 1/2 §b-----------\n§e/br list"));
        // The creation subcommand without a known action shows the creation usage instead of the
        // general help.
        assertTrue(h.run("br creation").contains("Block Respawn Creation"));
        assertTrue(h.run("br creation nothing").contains("Block Respawn Creation"));
        h.server.dispatchCommand(h.server.console, "blockrespawn");
        // The console gets exactly one line pointing to in-game use, and the command does nothing
        // else.
        assertEquals(Arrays.asList("/blockrespawn is run by players in game: /blockrespawn help"), h.server.consoleMessages);
    }

    @Test
    void argumentCountIsCheckedBeforePermission() throws Exception {
        Harness h = new Harness(dir);
        // Without op or any node, the test shows which check comes first.
        h.steve.op = false;
        // Too few arguments gives the usage line even without permission, so the argument count is
        // checked before permission.
        assertEquals(msg("Commandes.InvalidFormat") + " §f-> §e/br tp <name>", h.run("br tp"));
        assertEquals(msg("NoPermission"), h.run("br tp nosuch"));
        assertEquals(msg("NoPermission"), h.run("br creation on"));
    }

    @Test
    void creationModeOnOffAndQuit() throws Exception {
        Harness h = new Harness(dir);
        h.create("mine", 0, 0, 6, 6, 0);
        // takeParticles drains what has been spawned so far, so the next call sees only particles
        // from later ticks.
        h.server.getWorld().takeParticles();
        // The reply names the creation item, STICK in the default config.
        assertTrue(h.run("br creation on").contains("STICK"));
        h.server.tick(100);
        // In creation mode, the outlines of existing regions are drawn with barrier particles
        // within 100 ticks.
        assertTrue(h.server.getWorld().takeParticles().containsKey(Particle.BARRIER));
        assertEquals(msg("Regions.Creation.AlreadyInCreationMode"), h.run("br creation on"));
        h.corner(10, 0);
        h.corner(20, 10);
        assertEquals(msg("Regions.Creation.ExitCreationMode"), h.run("br creation off"));
        h.server.getWorld().takeParticles();
        h.server.tick(100);
        // Leaving creation mode stops the drawing: no particles at all appear in the next 100
        // ticks, even though two corners had been set.
        assertTrue(h.server.getWorld().takeParticles().isEmpty());
        assertEquals(msg("Regions.Creation.NotInCreationMode"), h.run("br creation off"));
        h.run("br creation on");
        h.server.quit();
        // Quitting ends creation mode and says so, so the player does not come back still in it.
        assertEquals(msg("Regions.Creation.ExitCreationMode"), h.said());
        assertEquals(msg("Regions.Creation.NotInCreationMode"), h.run("br creation off"));
    }

    @Test
    void cornersAreSetRefusedAndRemoved() throws Exception {
        Harness h = new Harness(dir);
        h.create("mine", 0, 0, 6, 6, 0);
        h.run("br creation on");
        // (6,6) lies on mine's border, and borders count as part of a region, so this first corner
        // is refused.
        assertEquals(msg("Regions.Creation.ConflitRegionPosition1"), h.corner(6, 6));
        assertEquals(msg("Regions.Creation.SetPosition1"), h.corner(10, 0));
        // (3,10) lies outside mine, yet it is refused as a second corner while the first is at
        // (10,0).
        assertEquals(msg("Regions.Creation.ConflitRegionPosition2"), h.corner(3, 10));
        assertEquals(msg("Regions.Creation.SetPosition2"), h.corner(20, 10));
        h.server.tick(8);
        // Once both corners are set, the selection is drawn with campfire smoke within 8 ticks.
        assertTrue(h.server.getWorld().takeParticles().containsKey(Particle.CAMPFIRE_SIGNAL_SMOKE));
        h.server.interact(Action.LEFT_CLICK_BLOCK, h.block(0, 63, 0));
        h.server.interact(Action.LEFT_CLICK_BLOCK, h.block(0, 63, 0));
        h.server.interact(Action.LEFT_CLICK_BLOCK, h.block(0, 63, 0));
        // Each left click removes the newest corner, second before first. A third click only
        // reports that none is left.
        assertEquals(msg("Regions.Creation.UnSetPosition2") + "\n" + msg("Regions.Creation.UnSetPosition1") + "\n"
                + msg("Regions.Creation.NoMorePositionToRemove"), h.said());
    }

    @Test
    void confirmAsksForAFreeNameThenOpensTheMenu() throws Exception {
        Harness h = new Harness(dir);
        h.create("mine", 0, 0, 6, 6, 0);
        h.run("br creation on");
        // Confirm needs both corners before it asks for a name.
        assertEquals(msg("Regions.Creation.NotEnoughPositionSelected"), h.run("br creation confirm"));
        h.corner(10, 0);
        h.corner(20, 10);
        h.run("br creation confirm");
        h.server.tick(100);
        // The name prompt is repeated while no name has been given, and 100 ticks is long enough
        // for a reminder.
        assertTrue(h.said().contains(msg("Regions.Creation.SetName")));
        // chat returns false when the plug-in cancels the chat message, so the name is not
        // broadcast. MINE clashes with mine, so names are compared ignoring case.
        assertFalse(h.server.chat("MINE"));
        assertEquals(msg("Regions.Creation.NameAlreadyExists"), h.said());
        h.server.tick(100);
        assertTrue(h.said().contains(msg("Regions.Creation.SetName")));
        assertFalse(h.server.chat("other"));
        assertEquals(msg("Regions.Creation.NameConfirmed").replace("{NAME}", "other"), h.said());
        // The block menu is not opened inside the chat handler. It opens one tick later.
        assertNull(h.steve.getOpenInventory());
        h.server.tick(1);
        assertEquals(msg("GUI.BlockSelection.Title"), h.steve.getOpenInventory().getTitle());
    }

    @Test
    void blockMenuTogglesAndConfirmCreatesOrCancels() throws Exception {
        Harness h = new Harness(dir);
        h.run("br creation on");
        h.corner(0, 0);
        h.corner(6, 6);
        h.run("br creation confirm");
        h.server.chat("mine");
        h.server.tick(1);
        String menu = h.menu();
        // Configured blocks are shown in item form, so CARROTS appears as CARROT. The bottom row
        // holds paging, cancel (48) and confirm (50).
        for (String item : new String[] {"0 STONE", "3 WHEAT", "4 CARROT", "5 POTATO", "6 BEETROOT", "46 PAPER Previous",
                "48 RED_WOOL Cancel", "50 GREEN_WOOL Confirm", "52 PAPER Next"})
            assertTrue(menu.contains(item), item);
        h.click(0);
        // Clicking a slot toggles it. A selected block glows and says Selected, and a second click
        // clears both.
        assertTrue(h.menu().contains("0 STONE STONE [§a§lSelected] glow"));
        h.click(0);
        assertTrue(h.menu().contains("0 STONE STONE [§c§lNot selected]\n"));
        h.click(4);
        h.click(1);
        h.click(50);
        // The list keeps click order, slot 4 then slot 1. It stores crops in block form, and the
        // first entry becomes the icon.
        assertEquals(Arrays.asList(CARROTS, COAL_ORE), region("mine").getBreakableBlock());
        assertEquals(CARROTS, region("mine").getIcon());
        h.said();
        // After confirming, creation mode stays on with the corners cleared, so a new first corner
        // is accepted.
        assertEquals(msg("Regions.Creation.SetPosition1"), h.corner(10, 0));
        h.corner(20, 10);
        h.run("br creation confirm");
        h.server.chat("other");
        h.server.tick(1);
        h.said();
        h.click(48);
        assertEquals(msg("Regions.Creation.CreationCancel"), h.said());
        // Cancel in slot 48 drops the pending region, and it is never added.
        assertNull(region("other"));
    }

    @Test
    void listShowsRegionsAndOpensTheirMenu() throws Exception {
        Harness h = new Harness(dir);
        h.create("mine", 0, 0, 6, 6, 0);
        h.create("farm", 10, 0, 20, 6, 3);
        h.run("br list");
        // Regions are listed in creation order, each under its icon, and the lore is null because
        // region items carry none.
        assertTrue(h.menu().startsWith(msg("GUI.ListRegions.Title") + "\n0 STONE §b§lmine null\n1 WHEAT §b§lfarm null\n"));
        h.click(1);
        // Clicking a region opens its own menu, titled with its name.
        assertEquals("§1farm", h.steve.getOpenInventory().getTitle());
        h.run("br list");
        h.run("br delete farm");
        h.click(1);
        assertEquals(msg("Regions.Deletion.Deleted"), h.said());
        // A list opened before the deletion still shows farm. Clicking it reports that the region
        // is deleted and closes the menu.
        assertNull(h.steve.getOpenInventory());
    }

    @Test
    void regionMenuShowsInfoAndChecksItsPermissions() throws Exception {
        Harness h = new Harness(dir);
        h.create("mine", 0, 0, 6, 6, 0);
        // The unknown name is put into the error text in place of {NAME}.
        assertEquals(msg("Regions.Error.RegionNotFoundWithName").replace("{NAME}", "nosuch"), h.run("br open nosuch"));
        h.run("br open mine");
        // The centre comes from the corners. X and Z are (0+6)/2 = 3 plus half a block, giving
        // 3.5, and Y is (63+67)/2 = 65.0.
        assertTrue(h.menu().contains("4 STONE " + msg("GUI.RegionInfo.Information") + " [" + msg("GUI.RegionInfo.Name")
                + " §emine, §a§lX: §e3.5, §a§lY: §e65.0, §a§lZ: §e3.5, " + msg("GUI.RegionInfo.World") + " §eworld] glow"));
        h.click(21);
        // Slot 21 of the region menu opens block selection for the region.
        assertEquals(msg("GUI.BlockSelection.Title"), h.steve.getOpenInventory().getTitle());
        h.run("br open mine");
        h.steve.op = false;
        h.steve.permissions.add("blockrespawn.admin.open");
        h.click(19);
        h.click(25);
        // With only blockrespawn.admin.open, teleport (19) and delete (25) are both refused, and
        // the region stays.
        assertEquals(msg("NoPermission") + "\n" + msg("NoPermission"), h.said());
        assertNotNull(region("mine"));
        h.click(1);
        // Slot 1 is also guarded by a permission this player lacks.
        assertEquals(msg("NoPermission"), h.said());
        h.steve.op = true;
        h.run("br open mine");
        h.click(19);
        assertEquals(new Location(h.server.getWorld(), 3.5, 67, 3.5), h.steve.getLocation());
        // Teleport lands on the top centre, y 67 from the upper corner, and closes the menu.
        assertNull(h.steve.getOpenInventory());
    }

    @Test
    void hereOpensTheMenuOfTheRegionStoodIn() throws Exception {
        Harness h = new Harness(dir);
        h.create("mine", 0, 0, 6, 6, 0);
        h.steve.teleport(new Location(h.server.getWorld(), 2, 64, 5));
        h.run("br here");
        // (2,64,5) lies within mine's x and z range of 0 to 6, so here opens its menu. At x 8 the
        // player is outside, and the command reports an error.
        assertEquals("§1mine", h.steve.getOpenInventory().getTitle());
        h.steve.teleport(new Location(h.server.getWorld(), 8, 64, 5));
        assertEquals(msg("Commandes.Here.Error"), h.run("br here"));
    }

    @Test
    void setPermissionGuardsBreaking() throws Exception {
        Harness h = new Harness(dir);
        h.create("mine", 0, 0, 6, 6, 0);
        assertEquals(msg("Commandes.Permission.Success"), h.run("br setpermission mine my.node"));
        h.steve.op = false;
        h.block(3, 63, 3).setType(STONE);
        // Once a node is set, a non-op player without it has the break cancelled, gets a fixed
        // text and keeps the block.
        assertFalse(h.server.breakBlock(h.block(3, 63, 3), 0));
        assertEquals("You don't have permission to break block here!", h.said());
        assertEquals(STONE, h.block(3, 63, 3).getType());
        h.steve.permissions.add("my.node");
        h.server.breakBlock(h.block(3, 63, 3), 0);
        // With the node added, the break goes through and the usual replacement appears.
        assertEquals(COBBLESTONE, h.block(3, 63, 3).getType());
    }

    @Test
    void setBlockReplacesTheBreakableBlocks() throws Exception {
        Harness h = new Harness(dir);
        // Slots 0 and 4 give the region STONE and CARROTS.
        h.create("mine", 0, 0, 6, 6, 0, 4);
        h.run("br setblock mine");
        assertTrue(h.menu().contains("0 STONE STONE [§a§lSelected] glow"));
        assertTrue(h.menu().contains("4 CARROT CARROT [§a§lSelected] glow"));
        h.click(4);
        h.click(1);
        // The setblock menu only edits a selection: the region keeps its old list until Confirm in
        // slot 50 replaces it with STONE and COAL_ORE.
        assertEquals(Arrays.asList(STONE, CARROTS), region("mine").getBreakableBlock());
        h.click(50);
        assertEquals(Arrays.asList(STONE, COAL_ORE), region("mine").getBreakableBlock());
    }

    @Test
    void tpGoesToTheTopCentre() throws Exception {
        Harness h = new Harness(dir);
        h.create("mine", 0, 0, 6, 6, 0);
        h.run("br tp mine");
        // The top centre is x and z 3.5 from corners 0 and 6, and y 67 from the upper corner.
        assertEquals(new Location(h.server.getWorld(), 3.5, 67, 3.5), h.steve.getLocation());
    }

    @Test
    void deleteRemovesTheRegionAndItsOutline() throws Exception {
        Harness h = new Harness(dir);
        h.create("mine", 0, 0, 6, 6, 0);
        h.run("br creation on");
        // Creation mode and an open region menu are set up before deleting, so the test can check
        // the outline and the stale menu afterwards.
        h.run("br open mine");
        assertEquals(msg("Regions.Deletion.Successfull"), h.run("br delete mine"));
        assertNull(region("mine"));
        h.server.getWorld().takeParticles();
        h.server.tick(100);
        // The deleted region's outline is no longer drawn in creation mode.
        assertFalse(h.server.getWorld().takeParticles().containsKey(Particle.BARRIER));
        assertEquals(msg("Regions.Error.RegionNotFoundWithName").replace("{NAME}", "mine"), h.run("br delete mine"));
        h.click(25);
        // Delete in the menu opened before the deletion reports that the region is already gone.
        assertEquals(msg("Regions.Deletion.AlreadyDeleted"), h.said());
    }

    @Test
    void brokenBlocksAreReplacedThenGrowBack() throws Exception {
        Harness h = new Harness(dir);
        h.create("mine", 0, 0, 6, 6, 0);
        h.block(3, 63, 3).setType(STONE);
        // false means the event was cancelled. Even so, the STONE drop reaches the world and the 4
        // experience reach the player, and the block becomes COBBLESTONE.
        assertFalse(h.server.breakBlock(h.block(3, 63, 3), 4));
        assertEquals("[STONE]", h.server.getWorld().takeDrops().toString());
        assertEquals(4, h.steve.getTotalExperience());
        assertEquals(COBBLESTONE, h.block(3, 63, 3).getType());
        // Gives cobblestone a 1-second time and makes it breakable too, to show that breaking a
        // replacement does not reschedule the block.
        h.plugin.getConfig().set("blocks.COBBLESTONE.time", 1);
        region("mine").getBreakableBlock().add(COBBLESTONE);
        assertFalse(h.server.breakBlock(h.block(3, 63, 3), 0));
        assertFalse(h.server.breakBlock(h.block(4, 63, 4), 0));
        // GRASS_BLOCK is not in the list, so its break is cancelled with no drop.
        assertEquals(GRASS_BLOCK, h.block(4, 63, 4).getType());
        assertTrue(h.server.getWorld().takeDrops().isEmpty());
        h.server.tick(199);
        assertEquals(COBBLESTONE, h.block(3, 63, 3).getType());
        h.server.tick(1);
        // STONE comes back at exactly 200 ticks, not as cobblestone after 20, so the first broken
        // type and its timer still hold.
        assertEquals(STONE, h.block(3, 63, 3).getType());
        // Outside every region a break is left alone.
        assertTrue(h.server.breakBlock(h.block(8, 63, 8), 0));
        h.run("br creation on");
        assertTrue(h.server.breakBlock(h.block(3, 63, 3), 0));
        // In creation mode, breaks inside a region go through and leave air.
        assertEquals(AIR, h.block(3, 63, 3).getType());
    }

    @Test
    void regionsAreProtected() throws Exception {
        Harness h = new Harness(dir);
        h.create("mine", 0, 0, 6, 6, 0);
        h.block(2, 63, 2).setType(FARMLAND);
        // Placing, emptying a bucket, trampling farmland, explosions that touch the region and
        // leaf decay are all cancelled inside it.
        assertFalse(h.server.place(h.block(2, 64, 2), DIRT));
        assertFalse(h.server.emptyBucket(h.block(2, 63, 2)));
        assertFalse(h.server.trample(h.block(2, 63, 2)));
        assertFalse(h.server.explode(h.block(0, 63, 0)));
        assertFalse(h.server.decay(h.block(2, 64, 2)));
        assertEquals(FARMLAND, h.block(2, 63, 2).getType());
        // An explosion at (-1,-1), just past the border, goes ahead.
        assertTrue(h.server.explode(h.block(-1, 63, -1)));
        assertTrue(h.server.place(h.block(9, 64, 9), DIRT));
        h.run("br creation on");
        // Creation mode lifts the protection on placing.
        assertTrue(h.server.place(h.block(2, 64, 2), DIRT));
        // What another plug-in cancelled stays cancelled, in a region or outside.
        h.run("br creation off");
        h.block(3, 63, 3).setType(STONE);
        h.block(9, 63, 9).setType(FARMLAND);
        for (Event event : new Event[] {new BlockBreakEvent(h.block(3, 63, 3), h.steve), new BlockPlaceEvent(h.block(9, 64, 9), h.steve),
                new PlayerBucketEmptyEvent(h.steve, h.block(9, 63, 9)), new EntityExplodeEvent(Arrays.asList(h.block(9, 63, 9))),
                new LeavesDecayEvent(h.block(9, 64, 9)), new PlayerInteractEvent(h.steve, Action.PHYSICAL, h.block(9, 63, 9), null)}) {
            ((Cancellable) event).setCancelled(true);
            // Each event arrives already cancelled. The handlers must leave it cancelled and must
            // not act on it: the stone at (3,3) is not replaced.
            h.server.callEvent(event);
            assertTrue(((Cancellable) event).isCancelled(), event.getClass().getSimpleName());
        }
        assertEquals(STONE, h.block(3, 63, 3).getType());
    }

    @Test
    void regionsAndEditedSettingsSurviveARestart() throws Exception {
        Harness h = new Harness(dir);
        h.create("mine", 0, 0, 6, 6, 0, 1);
        h.run("br setpermission mine my.node");
        // The old object is kept so the reloaded region can be compared field by field.
        Region before = region("mine");
        h.server.stop();
        Path config = dir.toPath().resolve("plugins/BlockRespawn/config.yml");
        // Edits made while stopped must be read on the next start: the replacement becomes DIRT.
        Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8)
                .replace("replaceby: COBBLESTONE", "replaceby: DIRT").getBytes(StandardCharsets.UTF_8));
        Path messages = dir.toPath().resolve("plugins/BlockRespawn/local/messages-en.yml");
        // The permission text is changed and the help description removed, so the help line ends
        // right after the arrow.
        Files.write(messages, new String(Files.readAllBytes(messages), StandardCharsets.UTF_8)
                .replace("&cYou don't have permission to do that.", "Not for you").replace("    Desc: Show this help\n", "")
                .getBytes(StandardCharsets.UTF_8));
        // The new Harness clears the singletons, so the region can only come from regions.data.
        h = new Harness(dir);
        Region after = region("mine");
        assertNotSame(before, after);
        assertEquals(before.getLocation1().toString(), after.getLocation1().toString());
        assertEquals(before.getLocation2().toString(), after.getLocation2().toString());
        // Breakable blocks, icon and permission all survive the restart.
        assertEquals(Arrays.asList(STONE, COAL_ORE), after.getBreakableBlock());
        assertEquals(STONE, after.getIcon());
        assertEquals("my.node", after.getPermission());
        h.run("br list");
        assertTrue(h.menu().contains("0 STONE §b§lmine"));
        h.block(3, 63, 3).setType(STONE);
        h.server.breakBlock(h.block(3, 63, 3), 0);
        assertEquals(DIRT, h.block(3, 63, 3).getType());
        h.steve.op = false;
        assertEquals("Not for you", h.run("br tp mine"));
        assertTrue(h.run("br help").contains("§e/br help <1/2> §f-> \n"));
    }

    @Test
    void metricsStart() throws Exception {
        new Harness(dir);
        // bStats writes its config with a server id when Metrics is created at start.
        assertTrue(new String(Files.readAllBytes(new File(dir, "plugins/bStats/config.yml").toPath())).contains("serverUuid"));
    }
}
