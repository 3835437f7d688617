// Stand-in for Vault's Economy service, not the real API: the balance lookup the plugin calls.
package net.milkbowl.vault.economy;

public interface Economy {
    double getBalance(String playerName);
}
