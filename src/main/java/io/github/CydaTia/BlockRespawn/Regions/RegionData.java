package io.github.CydaTia.BlockRespawn.Regions;

import io.github.CydaTia.BlockRespawn.Sources.Logs;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

/**
 * The regions as written to the data file by Java serialization. Locations are not Serializable,
 * so the Bukkit object streams write them as their serialized form.
 */
public class RegionData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public final List<Region> regionList;
	
	public RegionData(List<Region> regionList) {
		this.regionList = regionList;
	}
	
	public boolean saveData(String path) {
		try( BukkitObjectOutputStream out = new BukkitObjectOutputStream(new FileOutputStream(path)) ) {
			out.writeObject(this);
			return true;
		} catch( IOException e ) {
			Logs.Fatal("Cannot save region data: " + e);
			return false;
		}
	}
	
	/**
	 * Returns null when the file can't be read.
	 */
	public static RegionData loadData(String path) {
		try( BukkitObjectInputStream in = new BukkitObjectInputStream(new FileInputStream(path)) ) {
			return (RegionData) in.readObject();
		} catch( IOException | ClassNotFoundException | ClassCastException e ) {
			Logs.Fatal("Cannot read region data: " + e);
			return null;
		}
	}
	
}
