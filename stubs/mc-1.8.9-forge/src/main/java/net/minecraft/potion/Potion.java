// Stand-in for Minecraft 1.8.9's Potion: a status effect's name and whether it harms, registered
// by id in field_76425_a.
package net.minecraft.potion;

public class Potion {

    public static final Potion[] field_76425_a = new Potion[32];

    public final int id;
    private final String name;
    private final boolean bad;

    /** Takes the id of the potion of that name, or else the first free one. */
    public Potion(String name, boolean bad) {
        int i = 0;
        while (i < field_76425_a.length && field_76425_a[i] != null && !field_76425_a[i].name.equals(name)) i++;
        if (i == field_76425_a.length) throw new IllegalArgumentException("no free potion id");
        this.id = i;
        this.name = name;
        this.bad = bad;
        field_76425_a[i] = this;
    }

    public String func_76393_a() { return name; }

    public boolean func_76398_f() { return bad; }
}
