/*
 * Banner network adapter driven by a BannerSlot. It loads from a BannerConfig, reports readiness
 * and whether it needs a reload, and answers requestShow with whether the request took effect.
 */
package ads.core;

public abstract class BannerAdapter {
    
    public int index = 0;
    
    public int state;
    public BannerManager manager;
    public int priority;
    
    public abstract void load(BannerConfig config, int index, AdHost host, BannerManager manager);
    public abstract boolean isReady();
    public abstract boolean needsReload();
    public abstract void show();
    public abstract void destroy();
    public abstract boolean requestShow(boolean shown);
    

}
