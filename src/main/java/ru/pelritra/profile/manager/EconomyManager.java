/*
 * Looks up a name's balance through the Vault economy provider registered with Bukkit's services
 * manager, giving 0 when none is registered.
 */
package ru.pelritra.profile.manager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

import net.milkbowl.vault.economy.Economy;

public class EconomyManager {

    public static double getBalance(String name){
        RegisteredServiceProvider<Economy> economy = Bukkit.getServicesManager().getRegistration(Economy.class);
        if (economy == null)
            return 0;
        return economy.getProvider().getBalance(name);
    }

}
