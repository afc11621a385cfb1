/*
 * Pairs a priority level with a rank. The shared constants LOW, MEDIUM and HIGH set both values to
 * 0, 1 and 2.
 */
package ads.core;

public class AdPriority {

    public static final AdPriority LOW = new AdPriority(0, 0);
    public static final AdPriority MEDIUM = new AdPriority(1, 1);
    public static final AdPriority HIGH = new AdPriority(2, 2);
    public int level;
    public int rank;

    public AdPriority(int level, int rank) {
        this.level = level;
        this.rank = rank;
    }
}
