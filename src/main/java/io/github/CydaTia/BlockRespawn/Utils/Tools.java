/*
 * Converts between crop block materials and their item materials in both directions. Any other
 * material passes through unchanged.
 */
package io.github.CydaTia.BlockRespawn.Utils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

public class Tools 
{
	/**
	 * The two lists are index-aligned: crops.get(i) is the block form of cropsItems.get(i),
	 * matching the switch cases below. Arrays.asList gives fixed-size lists.
	 */
	public static List<Material> crops = Arrays.asList(Material.CARROTS, Material.POTATOES, Material.BEETROOTS);
	public static List<Material> cropsItems = Arrays.asList(Material.CARROT, Material.POTATO, Material.BEETROOT);
	
	/**
	 * For example CARROTS gives CARROT, while WHEAT is returned as it is.
	 */
	public static Material ConvertCropsToItem(Material item)
	{
		Material itemConverted = null;
		switch(item)
		{
			case CARROTS:
				itemConverted = Material.CARROT;
				break;
				
			case POTATOES:
				itemConverted = Material.POTATO;
				break;
				
			case BEETROOTS:
				itemConverted = Material.BEETROOT;
				break;
				
			default:
				itemConverted = item;
				break;
		}
		return itemConverted;
	}
	
	/**
	 * Reverse of ConvertCropsToItem for the same three pairs, so POTATO gives POTATOES.
	 */
	public static Material ConvertItemToCrops(Material item)
	{
		Material itemConverted = null;
		switch(item)
		{
			case CARROT:
				itemConverted = Material.CARROTS;
				break;
				
			case POTATO:
				itemConverted = Material.POTATOES;
				break;
				
			case BEETROOT:
				itemConverted = Material.BEETROOTS;
				break;
				
			default:
				itemConverted = item;
				break;
		}
		return itemConverted;
	}
}
