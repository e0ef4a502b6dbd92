/*
 * Plain holder for one network's app id and per-type placement ids, which the adapter's load
 * methods read. toString formats every field for the debug logs.
 */
package app.core.config;

/**
 * One ad network's ids, filled by AdManager.init from the network's entry in the game's config.
 * An empty placement means that ad type is not used.
 */
public class AdUnitConfig {

    public String appId;
    public String bannerPlacement;
    public String interPlacement;
    public String nativePlacement;
    public String rewardPlacement;
    public String splashPlacement;

    @Override
    public String toString() {
        return "AdUnitConfig{appId=" + appId
                + ", banner=" + bannerPlacement
                + ", inter=" + interPlacement
                + ", native=" + nativePlacement
                + ", reward=" + rewardPlacement
                + ", splash=" + splashPlacement + "}";
    }
}
