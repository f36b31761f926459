// Stand-in for the Bukkit 1.16.1 API, which no registry here serves (see README.md).
package org.bukkit.block.data;

public interface Ageable extends BlockData {
    int getAge();

    void setAge(int age);

    int getMaximumAge();
}
