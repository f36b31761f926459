/*
 * Guides each player through building a region, keyed by their UUID: enter creation mode, set
 * corner one and then corner two, start confirmation, type a name, then pick breakable materials.
 * Each corner is checked against existing regions before it is accepted. A separate list marks
 * players whose name input is awaited. Particle markers show the chosen corners and the outline;
 * they are cleared when positions are undone, when the mode is exited or when creation completes.
 * On success the region goes to RegionManager, and the player stays in creation mode with a fresh
 * empty draft.
 */
package io.github.CydaTia.BlockRespawn.Regions;

import io.github.CydaTia.BlockRespawn.Cosmetics.Particles;
import io.github.CydaTia.BlockRespawn.GUI.MenuBlockSelection;
import io.github.CydaTia.BlockRespawn.Sources.Config;
import io.github.CydaTia.BlockRespawn.Sources.Logs;
import io.github.CydaTia.BlockRespawn.Sources.Main;
import io.github.CydaTia.BlockRespawn.Sources.Messages;
import io.github.CydaTia.BlockRespawn.Utils.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class RegionCreation {

	/**
	 * Created lazily on the first GetInstance call and shared by every caller.
	 */
	private static RegionCreation instance = null;
	
	/**
	 * A player is in creation mode exactly when their UUID is a key here; the value is the draft
	 * holding the corners chosen so far.
	 */
	private Map<UUID, Region> playersInCreationMode;
	/**
	 * UUIDs are added only by StartConfirmationProcess, after both corners exist, and are removed
	 * once a name is accepted, on cancel, or when corner two is undone.
	 */
	private List<UUID> playerInputNameWaiting;
	
	private RegionCreation() {
		playersInCreationMode = new HashMap<>();
		playerInputNameWaiting = new ArrayList<>();
	}

	public static RegionCreation GetInstance() {
		if( instance == null ) {
			instance = new RegionCreation();
		}
		
		return instance;
	}
	
	public void EnterInCreationMode(Player player) {
		if( this.IsInCreationMode(player) ) {
			player.sendMessage(Messages.Get("Regions.Creation.AlreadyInCreationMode"));
			return;
		}
		
		// Existing regions' outlines are shown so the player can see where new corners would
		// collide.
		playersInCreationMode.put(player.getUniqueId(), new Region() );
		RegionManager.GetInstance().DisplayAllRegionsLimiters(player, true);
		
		player.sendMessage(Messages.Get("Regions.Creation.StartCreationMode").replace("{ITEMS}", Config.GetString("item_region_creation")));
	}
	
	public boolean IsInCreationMode(Player player) {
		return playersInCreationMode.keySet().contains( player.getUniqueId() );
	}
	
	public void ExitCreationMode(Player player) {
		if( !this.IsInCreationMode(player) ) {
			player.sendMessage(Messages.Get("Regions.Creation.NotInCreationMode"));
			return;
		}
		
		// Hides the saved regions' outlines first, then removes the draft's own outline and corner
		// markers before the draft is discarded.
		RegionManager.GetInstance().DisplayAllRegionsLimiters(player, false);
		
		Region region = playersInCreationMode.get( player.getUniqueId() );
		Particles.GetInstance().RemoveRegion(player, region);
		Particles.GetInstance().Remove( region.getLocation1() );
		Particles.GetInstance().Remove( region.getLocation2() );
		
		// Clears any pending name step so that IsInNameConfirmationProcess stops reporting true
		// for this player.
		if( playerInputNameWaiting.contains(player.getUniqueId()) ) {
			player.sendMessage(Messages.Get("Regions.Creation.CreationCancel"));
			playerInputNameWaiting.remove( player.getUniqueId() );
		}
		
		playersInCreationMode.remove( player.getUniqueId() );
		player.sendMessage(Messages.Get("Regions.Creation.ExitCreationMode"));
		
	}
	
	/**
	 * Fills location1 first and then location2. Once both are set, further calls change nothing.
	 * The first corner is tested as a single X/Z point against existing regions.
	 */
	public void AddLocation(Player player, Location location) {
		if( !this.IsInCreationMode(player) ) {
			Logs.Warning("Player is not in creation mode");
			return;
		}
		
		Region region = playersInCreationMode.get( player.getUniqueId() );
		
		if( region.getLocation1() == null ) {
			
			List<Point> points = new ArrayList<>();
			points.add( new Point( location.getX(), location.getZ() ) );
			
			Region regionConflit = RegionManager.GetInstance().IsRegionEncroachesOnAnother(points);
			if( regionConflit != null ) {
				player.sendMessage(Messages.Get("Regions.Creation.ConflitRegionPosition1"));
				return;
			}
				
			region.setLocation1(location);
			Particles.GetInstance().Add(location, Particle.CAMPFIRE_SIGNAL_SMOKE);
			player.sendMessage(Messages.Get("Regions.Creation.SetPosition1"));
			
		} else if( region.getLocation2() == null ) {
			
			// The four X/Z corners of the proposed rectangle are tested. With corner one at (0,0)
			// and a new point at (10,20), the points are (0,0), (10,20), (0,20) and (10,0). Height
			// is ignored.
			List<Point> points = new ArrayList<>();
			points.add( new Point( region.getLocation1().getX(), region.getLocation1().getZ() ) );
			points.add( new Point( location.getX(), location.getZ() ) );
			points.add( new Point( region.getLocation1().getX(), location.getZ() ) );
			points.add( new Point( location.getX(), region.getLocation1().getZ() ) );
			
			Region regionConflit = RegionManager.GetInstance().IsRegionEncroachesOnAnother(points);
			if( regionConflit != null ) {
				player.sendMessage(Messages.Get("Regions.Creation.ConflitRegionPosition2"));
				return;
			}
				
			region.setLocation2(location);
			Particles.GetInstance().Add(location, Particle.CAMPFIRE_SIGNAL_SMOKE);
			// The outline is drawn only now, because it needs both corners.
			Particles.GetInstance().AddRegion(player, region);
			player.sendMessage(Messages.Get("Regions.Creation.SetPosition2"));
		}
	}
	
	/**
	 * The permission is checked before the mode. This step sends no prompt; it only marks the
	 * player as awaiting a name.
	 */
	public void StartConfirmationProcess(Player player) {
		
		if( !player.hasPermission("blockrespawn.admin.creation") ) {
			player.sendMessage( Messages.Get("NoPermission") );
			return;
		}
		
		if( !this.IsInCreationMode(player) ) {
			player.sendMessage(Messages.Get("Regions.Creation.NotInCreationMode"));
			return;
		}
		
		Region region = playersInCreationMode.get( player.getUniqueId() );
		if(region.getLocation1() == null || region.getLocation2() == null ) {
			player.sendMessage(Messages.Get("Regions.Creation.NotEnoughPositionSelected"));
			return;
		}
		
		playerInputNameWaiting.add( player.getUniqueId() );
	}
	
	public boolean IsInNameConfirmationProcess(Player player) {
		return playerInputNameWaiting.contains( player.getUniqueId() );
	}
	
	/**
	 * If the draft lacks corners, the waiting state is cleared silently. A duplicate name,
	 * compared case-insensitively with every saved region, leaves the player waiting so they can
	 * send another name.
	 */
	public void SetNameConfirmed(Player player, String name) {
		Region region = playersInCreationMode.get( player.getUniqueId() );
		if( region == null || region.getLocation1() == null || region.getLocation2() == null ) {
			playerInputNameWaiting.remove( player.getUniqueId() );
			return;
		}
		
		for( Region rg : RegionManager.GetInstance().GetAllRegions() ) {
			if( rg.getName().equalsIgnoreCase(name) ) {
				player.sendMessage(Messages.Get("Regions.Creation.NameAlreadyExists"));
				return;
			}
		}
		
		playerInputNameWaiting.remove( player.getUniqueId() );
		region.setName(name);
		player.sendMessage(Messages.Get("Regions.Creation.NameConfirmed").replace("{NAME}",name));
		
		// runTask defers opening the menu to the server's main thread on a later tick, rather than
		// opening it inline.
		MenuBlockSelection menu = new MenuBlockSelection(null);
		Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
		   menu.Open(player);
		});
	}
	
	/**
	 * Stores the selected list as given, then completes creation. Without a draft that has both
	 * corners, nothing happens.
	 */
	public void SetBlockSelectionConfirmed(Player player, List<Material> materialsSelected) {
		Region region = playersInCreationMode.get( player.getUniqueId() );
		if( region == null || region.getLocation1() == null || region.getLocation2() == null )
			return;
		
		region.setBreakableBlock(materialsSelected);
		ConfirmCreation( player );
	}
	
	/**
	 * The draft object itself is registered, and the player then gets a new empty Region. This
	 * prevents later corner edits from reaching the saved region.
	 */
	private void ConfirmCreation(Player player) {
		
		Region region = playersInCreationMode.get( player.getUniqueId() );
		if( region == null || region.getLocation1() == null || region.getLocation2() == null )
			return;
		
		RegionManager.GetInstance().AddRegion( region );
		Particles.GetInstance().Remove( region.getLocation1() );
		Particles.GetInstance().Remove( region.getLocation2() );
		playersInCreationMode.remove( player.getUniqueId() );
		playersInCreationMode.put(player.getUniqueId(), new Region() );
		
		player.sendMessage(Messages.Get("Regions.Creation.Successfull"));
		return;
	}
	
	/**
	 * Undoes positions in reverse order. Corner two goes first, along with its outline and any
	 * pending name step; then corner one. With neither set, the player is told there is nothing to
	 * remove.
	 */
	public void RemoveLastLocation(Player player) {
		if( !this.IsInCreationMode(player) ) {
			Logs.Warning("Player is not in creation mode");
			return;
		}
		
		Region region = playersInCreationMode.get( player.getUniqueId() );
		
		if( region.getLocation2() != null ) {
			Particles.GetInstance().Remove( region.getLocation2() );
			Particles.GetInstance().RemoveRegion(player, region);
			region.setLocation2(null);
			player.sendMessage(Messages.Get("Regions.Creation.UnSetPosition2"));
			if( playerInputNameWaiting.contains(player.getUniqueId()) ) {
				player.sendMessage(Messages.Get("Regions.Creation.CreationCancel"));
				playerInputNameWaiting.remove( player.getUniqueId() );
			}
			return;
		}
		
		if( region.getLocation1() != null ) {
			Particles.GetInstance().Remove( region.getLocation1() );
			region.setLocation1(null);
			player.sendMessage(Messages.Get("Regions.Creation.UnSetPosition1"));
			return;
		}
		
		player.sendMessage(Messages.Get("Regions.Creation.NoMorePositionToRemove"));
		return;
		
	}
	
}
