/*
 * Keeps the list of saved regions in a lazily created singleton and moves it to and from disk
 * through RegionData at a caller-given path. Provides the X/Z overlap test used while corners are
 * picked, case-insensitive lookup by name, deletion, and toggling region outlines for a player.
 * Each added region receives an icon: the first of its breakable materials that no other region
 * uses as its icon, or BARRIER if all are taken.
 */
package io.github.CydaTia.BlockRespawn.Regions;

import io.github.CydaTia.BlockRespawn.Cosmetics.Particles;
import io.github.CydaTia.BlockRespawn.Sources.Logs;
import io.github.CydaTia.BlockRespawn.Sources.Messages;
import io.github.CydaTia.BlockRespawn.Utils.Point;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class RegionManager {

	private static RegionManager instance = null;
	
	private List<Region> existingRegions;
	
	private RegionManager() {
		existingRegions = new ArrayList<>();
	}
	
	public static RegionManager GetInstance() {
		if( instance == null ) {
			instance = new RegionManager();
		}
		
		return instance;
	}
	
	/**
	 * If the file is missing, the current list is kept (empty at startup). If loading fails, the
	 * failure is logged and the list is also kept; otherwise it is replaced by the loaded one.
	 */
	public void Load(String dataPath) {
		
		if( !(new File(dataPath)).exists() )
			return;
		
		RegionData regionData = RegionData.loadData(dataPath);
		if( regionData != null ) {
			existingRegions = regionData.regionList;
		} else {
			Logs.Fatal("Cannot load region data !");
		}
	}
	
	/**
	 * Returns whatever saveData reports, so the caller learns whether writing succeeded.
	 */
	public boolean SaveData(String dataPath) {		
		RegionData regionData = new RegionData( existingRegions );
		return regionData.saveData(dataPath);
	}
	
	/**
	 * Returns the live list, not a copy, so callers' changes affect the manager directly.
	 */
	public List<Region> GetAllRegions() {
		return existingRegions;
	}
	
	/**
	 * The icon is chosen before the region joins the list, so the region never compares against
	 * its own icon.
	 */
	public void AddRegion(Region region) {
		SetIconRegion( region );
		existingRegions.add(region);
	}
	
	/**
	 * Returns the first existing region whose X/Z box contains any of the points, with edges
	 * inclusive. For a region spanning x 0..10 and z 0..10, the point (10,5) matches. Returns null
	 * when nothing matches or no regions exist.
	 */
	public Region IsRegionEncroachesOnAnother(List<Point> points) {
		for( Region existingRegion : existingRegions ) {
			
			Location loc1 = existingRegion.getLocation1();
			Location loc2 = existingRegion.getLocation2();
			
			double MaxX = Math.max(loc1.getX(), loc2.getX());
			double MinX = Math.min(loc1.getX(), loc2.getX());
	        double MaxZ = Math.max(loc1.getZ(), loc2.getZ());
	        double MinZ = Math.min(loc1.getZ(), loc2.getZ());
	        
			for( Point point : points ) {
				
				if( point.X <= MaxX && point.X >= MinX && point.Z <= MaxZ && point.Z >= MinZ )
					return existingRegion;
				
			}
			
		}
		
		return null;
	}
	
	public void DisplayAllRegionsLimiters(Player player, boolean show) {
		for( Region region : existingRegions ) {
			
			if( show ) {
				Particles.GetInstance().AddRegion(player, region);
			} else {
				Particles.GetInstance().RemoveRegion(player, region);
			}
			
		}
	}
	
	/**
	 * Region does not override equals, so contains and remove match only this exact object.
	 */
	public void DeleteRegion(Player player, Region region) {
		if( !existingRegions.contains(region) ) {
			player.sendMessage(Messages.Get("Regions.Deletion.AlreadyDeleted"));
			Logs.Warning("No region found to delete");
			return;
		}
		
		existingRegions.remove(region);
		Particles.GetInstance().RemoveRegion(player, region);
		player.sendMessage(Messages.Get("Regions.Deletion.Successfull"));
		
	}
	
	/**
	 * For example, if another region already uses STONE as its icon and the breakable list is
	 * [STONE, COAL_ORE], the icon becomes COAL_ORE. An empty list leaves BARRIER.
	 */
	private void SetIconRegion(Region region) {
		region.setIcon(Material.BARRIER);
		
		for( Material material : region.getBreakableBlock() ) {
			
			boolean contains = false;
			
			for( Region otherRegion : existingRegions ) {
				
				if( otherRegion.getIcon() == material ) {
					contains = true;
					break;
				}
			}
			
			if( !contains ) {
				region.setIcon(material);
				return;
			}
		}
	}
	
	/**
	 * Replaces the reference only; the region's icon is not recomputed.
	 */
	public void UpdateBrokableBlocksRegion(Region region, List<Material> newListMaterials) {
		region.setBreakableBlock(newListMaterials);
	}
	
	/**
	 * Returns the first region whose name matches, ignoring case, or null if none does.
	 */
	public Region GetRegionByName(String name) {
		for( Region region : existingRegions ) {
			if( region.getName().equalsIgnoreCase(name) )
				return region;
		}
		
		return null;
	}
	
}
