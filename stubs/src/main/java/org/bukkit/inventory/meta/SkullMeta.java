// Stand-in for Bukkit's SkullMeta, not the real API: a head's owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
    private String owner;

    /**
     * Always true here, even for names over 16 characters, which Bukkit refuses.
     */
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public String toString() {
        return super.toString() + " owner " + owner;
    }
}
