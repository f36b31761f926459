/*
 * Runs two repeating server tasks over shared singleton state. One task emits a particle at every
 * registered location. The other outlines, with barrier particles, the edges of each region that
 * has a watching player nearby. Load must be called with the plugin to start both tasks. After
 * that, Add, Remove, AddRegion and RemoveRegion only edit the maps that the tasks read on their
 * next run. Both tasks are scheduled as sync tasks, so they read the maps on the main server
 * thread.
 */
package io.github.CydaTia.BlockRespawn.Cosmetics;

import io.github.CydaTia.BlockRespawn.Regions.Region;
import io.github.CydaTia.BlockRespawn.Sources.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class Particles {
    private static Particles instance = null;
    /**
     * Maps a location to its particle type, one particle per location; the first registration wins
     * because Add ignores a location already present.
     */
    private Map<Location, Particle> particlesToSpawn = new HashMap<>();
    /**
     * Maps a region to the players who asked to see its border; the border is drawn while any one
     * of those players is within range.
     */
    private Map<Region, List<Player>> particlesRegions = new HashMap<>();

    private Particles() {
    }

    public static Particles GetInstance() {
        if (instance == null)
            instance = new Particles();
        return instance;
    }

    public void Load(Main main) {
        LoadParticles(main);
        LoadParticlesRegionDelimitation(main);
    }

    private void LoadParticles(Main main) {
        // Starts at once and repeats every 8 ticks, about 2.5 times per second at the normal 20
        // ticks per second.
        main.getServer().getScheduler().scheduleSyncRepeatingTask(main,
                () -> {
                    for (Map.Entry<Location, Particle> entry : particlesToSpawn.entrySet()) {
                        Location loc = entry.getKey();
                        // With a count of 0, Bukkit treats the offsets as a direction, so this
                        // emits one particle moving upward from the location.
                        loc.getWorld().spawnParticle(entry.getValue(), loc, 0, 0.0, 0.2, 0.0);
                    }
                }, 0L, 8L);
    }

    private void LoadParticlesRegionDelimitation(Main main) {
        // Repeats every 100 ticks, about every 5 seconds at 20 ticks per second.
        main.getServer().getScheduler().scheduleSyncRepeatingTask(main,
                () -> {
                    List<Region> regionToDisplayLimits = new ArrayList<>();

                    for (Map.Entry<Region, List<Player>> entry : particlesRegions.entrySet()) {
                        Location locRegion = entry.getKey().getCenter();

                        for (Player player : entry.getValue()) {
                            Location locPlayer = player.getLocation();
                            double diffX = Math.abs(locPlayer.getX() - locRegion.getX()),
                                    diffZ = Math.abs(locPlayer.getZ() - locRegion.getZ());
                            // Only horizontal distance is tested, as a square of half-width 100
                            // around the centre, and the player's height is ignored; for a centre
                            // at x=0, z=0, a player at x=99, z=-50 qualifies and one at x=100 does
                            // not.
                            if (diffX < 100 && diffZ < 100) {
                                regionToDisplayLimits.add(entry.getKey());
                                // One nearby player is enough, and breaking here keeps the region
                                // from being added once per nearby player.
                                break;
                            }
                        }
                    }

                    for (Region region : regionToDisplayLimits) {
                        Location loc1 = region.getLocation1();
                        Location loc2 = region.getLocation2();

                        double diffX = loc2.getX() - loc1.getX(),
                                diffZ = loc2.getZ() - loc1.getZ();

                        // Draws seven layers, at heights 0, 4, 8 and so on up to 24, above the
                        // first corner.
                        for (int y = 0; y < 25; y += 4) {
                            // Steps by 2 from the first corner toward the second on X and draws
                            // both X edges, at each corner's Z; the far end is excluded, so diffX
                            // = -5 gives i = 0, -2, -4.
                            for (double i = 0; Math.abs(i) < Math.abs(diffX); i = diffX > 0 ? i + 2 : i - 2) {
                                loc1.getWorld().spawnParticle(Particle.BARRIER, new Location(loc1.getWorld(), loc1.getX() + i, loc1.getY() + y, loc1.getZ()), 1, 0.0, 0.0, 0.0);
                                loc1.getWorld().spawnParticle(Particle.BARRIER, new Location(loc1.getWorld(), loc1.getX() + i, loc1.getY() + y, loc2.getZ()), 1, 0.0, 0.0, 0.0);
                            }

                            // Does the same along Z for both Z edges, at each corner's X, with the
                            // far end again excluded.
                            for (double j = 0; Math.abs(j) < Math.abs(diffZ); j = diffZ > 0 ? j + 2 : j - 2) {
                                loc1.getWorld().spawnParticle(Particle.BARRIER, new Location(loc1.getWorld(), loc1.getX(), loc1.getY() + y, loc1.getZ() + j), 1, 0.0, 0.0, 0.0);
                                loc1.getWorld().spawnParticle(Particle.BARRIER, new Location(loc1.getWorld(), loc2.getX(), loc1.getY() + y, loc1.getZ() + j), 1, 0.0, 0.0, 0.0);
                            }
                        }
                    }
                }, 0L, 100L);
    }

    public void Add(Location location, Particle particle) {
        // Null locations are ignored, and so is a location already present.
        if (location != null && !particlesToSpawn.containsKey(location))
            particlesToSpawn.put(location, particle);
    }

    public void Remove(Location location) {
        if (location != null && particlesToSpawn.containsKey(location))
            particlesToSpawn.remove(location);
    }

    public void AddRegion(Player player, Region region) {
        // The first watcher creates the list; a player already in it is not added twice.
        if (!particlesRegions.containsKey(region)) {
            List<Player> players = new ArrayList<>();
            players.add(player);
            particlesRegions.put(region, players);
        } else {
            List<Player> players = particlesRegions.get(region);
            if (!players.contains(player))
                players.add(player);
        }
    }

    public void RemoveRegion(Player player, Region region) {
        if (particlesRegions.containsKey(region)) {
            List<Player> players = particlesRegions.get(region);
            // A region whose only watcher is this player is dropped, so the border task stops
            // drawing it; otherwise only this player leaves the list.
            if (players.size() == 1 && players.contains(player))
                particlesRegions.remove(region);
            else
                players.remove(player);
        }
    }
}
