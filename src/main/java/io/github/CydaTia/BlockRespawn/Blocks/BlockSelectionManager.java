/*
 * Builds the list of materials that can be chosen, using the keys under the blocks section of the
 * config. Each key is parsed as a Material name, and unknown names and repeats are skipped with a
 * warning. The returned list holds each valid material once, in config order.
 */
package io.github.CydaTia.BlockRespawn.Blocks;

import io.github.CydaTia.BlockRespawn.Sources.Config;
import io.github.CydaTia.BlockRespawn.Sources.Logs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class BlockSelectionManager {
    private static BlockSelectionManager instance = null;
    private BlockSelectionManager() {}

    public static BlockSelectionManager GetInstance() {
        return instance == null ? new BlockSelectionManager() : instance;
    }

    public List<Material> GetAllMaterials()
    {
        List<String> materialsStr = Config.GetListKeyString("blocks");
        List<Material> materialList = new ArrayList<>();
        for (String str: materialsStr) {
            Material material = Material.getMaterial(str);
            // Material.getMaterial returns null for a name it does not recognise, which sends the
            // key to the warning branch below.
            if(material != null && !materialList.contains(material))
            {
                materialList.add(material);
            }
            else if(material == null)
            {
                Logs.Warning("Bad material format for:" + str);
            }
            else if(materialList.contains(material))
            {
                Logs.Warning("Material (" + str + ") is duplicated !");
            }
        }
        return materialList;
    }
}
