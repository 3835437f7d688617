// Stand-in for Bukkit's HumanEntity, not the real API: a player's own inventory, and the inventory in
// front of them, shown on the console as it opens and closes.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class HumanEntity {
    private final String name;
    private final Inventory inventory = new Inventory(36, "container.inventory");
    private Inventory open;

    public HumanEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Null when nothing is open. Bukkit then gives the player's own view.
     */
    public Inventory getOpenInventory() {
        return open;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        System.out.println("[" + name + "] opens \"" + inventory.getName() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println("[" + name + "]   " + slot + ": " + item);
            }
        }
    }

    public void closeInventory() {
        open = null;
        System.out.println("[" + name + "] closes the inventory");
    }
}
