/*
 * Holds one box-shaped region: two corner locations, an integer per material, the materials that
 * may be broken, a name, an icon material and a permission string. The corners may be given in
 * either order, because the derived positions use midpoints and maxima. getCenter and
 * getTopLocation compute points from the two corners, and getLoreRegion turns the center and the
 * first corner's world into display lines. The setters store values as given without any checks.
 */
package io.github.CydaTia.BlockRespawn.Regions;

import io.github.CydaTia.BlockRespawn.Sources.Messages;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;

public class Region implements Serializable {

	/**
	 * Java serialization compares this explicit id when reading, so changing it stops previously
	 * saved regions from loading.
	 */
	private static final long serialVersionUID = 6529685098267757691L;
	
	/**
	 * The two opposite corners, in no required order; both stay null until a player picks them.
	 */
	private Location location1;
	private Location location2;
	private Map<Material, Integer> timeBlock;
	private List<Material> breakableBlock;
	private String name;
	private Material icon;
	private String permission;
	
	public Location getLocation1() {
		return location1;
	}

	public void setLocation1(Location location1) {
		this.location1 = location1;
	}

	public Location getLocation2() {
		return location2;
	}

	public void setLocation2(Location location2) {
		this.location2 = location2;
	}
	
	public Map<Material, Integer> getTimeBlock() {
		return timeBlock;
	}

	public void setTimeBlock(Map<Material, Integer> timeBlock) {
		this.timeBlock = timeBlock;
	}

	public List<Material> getBreakableBlock() {
		return breakableBlock;
	}

	public void setBreakableBlock(List<Material> breakableBlock) {
		this.breakableBlock = breakableBlock;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public Material getIcon() {
		return icon;
	}

	public void setIcon(Material icon) {
		this.icon = icon;
	}
	
	/**
	 * Returns null until both corners are set. Each axis is halved from location1, so the order
	 * does not matter: x 10 and 30 gives 10 + 20/2 = 20, and 30 + (-20)/2 = 20. The world always
	 * comes from location1.
	 */
	public Location getCenter() {
		if( location1 == null || location2 == null )
			return null;
		
		double X = location1.getX() + ( ( location2.getX() - location1.getX() ) / 2 );
		double Z = location1.getZ() + ( ( location2.getZ() - location1.getZ() ) / 2 );
		double Y = location1.getY() + ( ( location2.getY() - location1.getY() ) / 2 );
		
		return new Location( location1.getWorld(), X, Y, Z );
	}
	
	/**
	 * X and Z are the same midpoints as in getCenter, but Y is the higher corner. For example, Y
	 * values of 60 and 75 give 75.
	 */
	public Location getTopLocation() {
		if( location1 == null || location2 == null )
			return null;
		
		double X = location1.getX() + ( ( location2.getX() - location1.getX() ) / 2 );
		double Z = location1.getZ() + ( ( location2.getZ() - location1.getZ() ) / 2 );
		double Y = Math.max( location2.getY(), location1.getY() );
		
		return new Location( location1.getWorld(), X, Y, Z );
	}
	
	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	/**
	 * Requires both corners to be set, since getCenter and getLocation1 are dereferenced directly.
	 * The center is computed once for each coordinate line.
	 */
	public String[] getLoreRegion() {
		return new String[] {	Messages.Get("GUI.RegionInfo.Name") 		+ " §e" + this.getName(),
								"§a§lX: §e" + this.getCenter().getX(),
								"§a§lY: §e" + this.getCenter().getY(),
								"§a§lZ: §e" + this.getCenter().getZ(),
								Messages.Get("GUI.RegionInfo.World") 		+ " §e" + this.getLocation1().getWorld().getName()};
	}
	
}
