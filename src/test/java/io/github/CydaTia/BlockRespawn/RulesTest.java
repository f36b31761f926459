/*
 * Checks the rules the jobs rely on: how regions overlap, how an icon is chosen, how crops map to
 * items, and how unknown or changed config values are handled. Regions are built directly through
 * Region and RegionManager, so corners can be given in any order and at fractional coordinates.
 * Tests that need the menus or breaking still start a Harness in a temporary folder.
 */
package io.github.CydaTia.BlockRespawn;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import io.github.CydaTia.BlockRespawn.Regions.Region;
import io.github.CydaTia.BlockRespawn.Regions.RegionManager;
import io.github.CydaTia.BlockRespawn.Utils.Point;
import io.github.CydaTia.BlockRespawn.Utils.Tools;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.Ageable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules that the jobs rest on.
 */
class RulesTest {
    @TempDir
    File dir;

    /**
     * Adds a region straight to the manager, spanning y 63 to 70. The blocks go into a growable
     * list, because tests add to a region's list.
     */
    static Region region(Harness h, double x1, double z1, double x2, double z2, Material... blocks) {
        Region region = new Region();
        region.setLocation1(new Location(h.server.getWorld(), x1, 63, z1));
        region.setLocation2(new Location(h.server.getWorld(), x2, 70, z2));
        region.setBreakableBlock(new ArrayList<>(Arrays.asList(blocks)));
        RegionManager.GetInstance().AddRegion(region);
        return region;
    }

    /**
     * Pairs the numbers into x,z points and asks which region, if any, they overlap; null means
     * none.
     */
    static Region encroached(double... xz) {
        List<Point> points = new ArrayList<>();
        for (int i = 0; i < xz.length; i += 2)
            points.add(new Point(xz[i], xz[i + 1]));
        return RegionManager.GetInstance().IsRegionEncroachesOnAnother(points);
    }

    @Test
    void overlapIncludesBordersInEitherCornerOrderForAnyPoint() throws Exception {
        Harness h = new Harness(dir);
        // Corners given high then low still make the box 0 to 10.
        Region reversed = region(h, 10, 10, 0, 0);
        Region other = region(h, 20, 0, 30, 10);
        assertSame(reversed, encroached(0, 0));
        assertSame(reversed, encroached(10, 5));
        // A point on the border counts as inside.
        assertSame(other, encroached(20, 10));
        // Points just past a border, such as x 10.5 or -1, are outside.
        assertNull(encroached(10.5, 5, 15, 15, -1, 0));
        // A single point inside a region is enough, here (25,5).
        assertSame(other, encroached(15, 15, 25, 5));
    }

    @Test
    void iconIsTheFirstBlockNoOtherRegionUsesElseBarrier() throws Exception {
        Harness h = new Harness(dir);
        assertEquals(STONE, region(h, 0, 0, 1, 1, STONE, DIRT).getIcon());
        // The icon is the first block that no earlier region already uses as its icon, so the
        // second region skips STONE and takes DIRT.
        assertEquals(DIRT, region(h, 2, 2, 3, 3, STONE, DIRT, WHEAT).getIcon());
        assertEquals(BARRIER, region(h, 4, 4, 5, 5, DIRT, STONE).getIcon());
        // When every block is taken, or the list is empty, the icon is BARRIER.
        assertEquals(BARRIER, region(h, 6, 6, 7, 7).getIcon());
    }

    @Test
    void cropsConvertToTheirItemsAndBack() {
        // Crop blocks map to their items and back. WHEAT is the same in both forms, and other
        // materials pass through unchanged.
        assertEquals(Arrays.asList(CARROT, POTATO, BEETROOT, WHEAT, STONE),
                Arrays.asList(Tools.ConvertCropsToItem(CARROTS), Tools.ConvertCropsToItem(POTATOES),
                        Tools.ConvertCropsToItem(BEETROOTS), Tools.ConvertCropsToItem(WHEAT), Tools.ConvertCropsToItem(STONE)));
        assertEquals(Arrays.asList(CARROTS, POTATOES, BEETROOTS, WHEAT, STONE),
                Arrays.asList(Tools.ConvertItemToCrops(CARROT), Tools.ConvertItemToCrops(POTATO),
                        Tools.ConvertItemToCrops(BEETROOT), Tools.ConvertItemToCrops(WHEAT), Tools.ConvertItemToCrops(STONE)));
    }

    @Test
    void unknownMaterialInConfigIsLoggedAndLeftOut() throws Exception {
        File config = new File(dir, "plugins/BlockRespawn/config.yml");
        config.getParentFile().mkdirs();
        // The config is written before the first start, so the plug-in loads this entry on enable.
        Files.write(config.toPath(), "blocks:\n  NOT_A_BLOCK:\n    time: 5\n".getBytes(StandardCharsets.UTF_8));
        List<String> logged = new ArrayList<>();
        // Collects records from the root logger, where the plug-in's log messages end up.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getLevel() + " " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("").addHandler(handler);
        try {
            Harness h = new Harness(dir);
            assertTrue(logged.contains("WARNING [BlockRespawn] Bad material format for:NOT_A_BLOCK"), logged::toString);
            h.create("mine", 0, 0, 6, 6);
            h.run("br setblock mine");
            // The bad entry is left out of the block menu, while STONE still fills slot 0.
            assertFalse(h.menu().contains("NOT_A_BLOCK"));
            assertTrue(h.menu().contains("0 STONE"));
        } finally {
            // Removing the handler keeps later tests from adding to this list.
            Logger.getLogger("").removeHandler(handler);
        }
    }

    @Test
    void cropsRespawnAtMaximumAgeOnlyWhenSet() throws Exception {
        Harness h = new Harness(dir);
        // Slot 6 is BEETROOT, stored as BEETROOTS.
        h.create("farm", 0, 0, 6, 6, 6);
        h.block(2, 63, 2).setType(BEETROOTS);
        h.server.breakBlock(h.block(2, 63, 2), 0);
        assertEquals(AIR, h.block(2, 63, 2).getType());
        h.server.tick(400);
        // A broken crop leaves air, then grows back at age 3, the beetroot maximum, within 400
        // ticks.
        assertEquals(3, ((Ageable) h.block(2, 63, 2).getBlockData()).getAge());
        // The config is read at each break, so setting it at run time takes effect without a
        // reload.
        h.plugin.getConfig().set("crops_respawn_with_max_age", false);
        h.server.breakBlock(h.block(2, 63, 2), 0);
        h.server.tick(400);
        assertEquals(BEETROOTS, h.block(2, 63, 2).getType());
        // With crops_respawn_with_max_age false, the crop returns at age 0.
        assertEquals(0, ((Ageable) h.block(2, 63, 2).getBlockData()).getAge());
    }

    @Test
    void unknownReplacementFallsBackToBedrock() throws Exception {
        Harness h = new Harness(dir);
        h.create("mine", 0, 0, 6, 6, 1);
        h.plugin.getConfig().set("blocks.COAL_ORE.replaceby", "NOT_A_BLOCK");
        h.block(2, 63, 2).setType(COAL_ORE);
        h.server.breakBlock(h.block(2, 63, 2), 0);
        // A replaceby that names no material makes the broken COAL_ORE from slot 1 turn into
        // BEDROCK.
        assertEquals(BEDROCK, h.block(2, 63, 2).getType());
    }
}
